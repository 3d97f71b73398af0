// Stand-in for the host app's voice-report helper: the URL of a user's recorded voice is the base URL plus the uid.
package com.yymobile.core.basechannel;

public class SoundReportHelper {
    private static final SoundReportHelper INSTANCE = new SoundReportHelper();
    private static volatile String baseUrl = "";
    private static volatile int recordMillis;

    public static SoundReportHelper getInstance() { return INSTANCE; }

    public static void voiceBaseUrl(String url) { baseUrl = url; }

    public static void timeToRecord(int millis) { recordMillis = millis; }

    public String getRecordUrlByUid(long uid) { return baseUrl + uid; }
}

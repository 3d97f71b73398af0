// Stand-in for the host's live-kit app id holder: the id the run sets.
package com.yy.mobile.uniondif;

public final class LiveKitAppidManager {
    private static volatile String liveKitAppid = "";

    private LiveKitAppidManager() {
    }

    // Host hook: the app id of the run.
    public static void setLiveKitAppid(String appid) {
        liveKitAppid = appid;
    }

    public static String getLiveKitAppid() {
        return liveKitAppid;
    }
}

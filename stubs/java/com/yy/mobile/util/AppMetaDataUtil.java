// Stand-in for the host app's build meta-data reader: the marketing channel id is what the run sets.
package com.yy.mobile.util;

import android.content.Context;

public class AppMetaDataUtil {
    private static volatile String channelId = "";

    // Test hook.
    public static void setChannelID(String id) { channelId = id; }

    public static String getChannelID(Context context) { return channelId; }
}

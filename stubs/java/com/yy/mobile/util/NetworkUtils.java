// Stand-in for the host app's network check: availability is a flag the run sets (default available).
package com.yy.mobile.util;

import android.content.Context;

public class NetworkUtils {
    private static volatile boolean available = true;

    // Test hook.
    public static void setNetworkAvailable(boolean value) { available = value; }

    public static boolean isNetworkAvailable(Context context) { return available; }

    public static boolean isNetworkStrictlyAvailable(Context context) { return available; }
}

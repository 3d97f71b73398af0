// Stand-in for the host app's activity tracker: holds the current activity that the run sets.
package com.yy.mobile.ui.activity;

import android.app.Activity;

public final class GlobalActivityManager {
    private static Activity current;

    private GlobalActivityManager() {
    }

    public static void setCurrentActivity(Activity activity) {
        current = activity;
    }

    public static Activity getCurrentActivity() {
        return current;
    }

    public static boolean isResumed() {
        return current != null && !current.isFinishing() && current.isResumed();
    }
}

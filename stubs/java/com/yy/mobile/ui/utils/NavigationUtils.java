// Stand-in for the host app's navigation helper: records the intent it was asked to open and starts it.
package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.content.Intent;

public final class NavigationUtils {
    private static Intent lastIntent;

    private NavigationUtils() {
    }

    public static void slideStartActivity(Activity context, Intent intent) {
        lastIntent = intent;
        if (context != null) {
            context.startActivity(intent);
        }
    }

    public static Intent getLastIntent() {
        return lastIntent;
    }
}

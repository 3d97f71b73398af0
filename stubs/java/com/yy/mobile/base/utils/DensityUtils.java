// Stand-in for the host app's density helper.
package com.yy.mobile.base.utils;

import android.content.res.Resources;

public class DensityUtils {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

// Stand-in for the host app's screen-size helper (system display metrics).
package com.yy.mobile.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {
    private static final ScreenUtil INSTANCE = new ScreenUtil();

    public static ScreenUtil getInstance() { return INSTANCE; }

    private DisplayMetrics metrics() { return Resources.getSystem().getDisplayMetrics(); }

    public int getWidthPixels() { return metrics().widthPixels; }

    public float getDensity() { return metrics().density; }

    public int percentWidth(float percent) { return (int) (metrics().widthPixels * percent); }

    public int percentHeight(float percent) { return (int) (metrics().heightPixels * percent); }
}

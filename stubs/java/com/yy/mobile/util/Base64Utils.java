// Stand-in for the host app's Base64 helper (android.util.Base64 underneath).
package com.yy.mobile.util;

import android.util.Base64;

public class Base64Utils {
    public static final int DEFAULT = Base64.DEFAULT;
    public static final int NO_WRAP = Base64.NO_WRAP;

    public static String encodeToString(byte[] input, int flags) { return Base64.encodeToString(input, flags); }

    public static byte[] decode(String str, int flags) { return Base64.decode(str, flags); }
}

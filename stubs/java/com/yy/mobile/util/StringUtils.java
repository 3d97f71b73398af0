// Stand-in for the host app's string helpers.
package com.yy.mobile.util;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) { return s == null || s.length() == 0; }

    public static int safeParseInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long safeParseLong(String s) {
        try {
            return s == null ? 0L : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}

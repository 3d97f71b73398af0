// Stand-in for the host app's small collection/string helpers.
package com.yy.mobile.util;

public class FP {
    public static boolean empty(CharSequence s) { return s == null || s.length() == 0; }

    public static boolean empty(Object[] a) { return a == null || a.length == 0; }
}

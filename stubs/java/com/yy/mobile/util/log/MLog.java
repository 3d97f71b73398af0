// Stand-in for the host logger: prints to standard output (String.format only when args are given).
package com.yy.mobile.util.log;

import java.util.IllegalFormatException;

public final class MLog {
    private MLog() {
    }

    public static void debug(String tag, String msg, Object... args) {
        print("D", tag, msg, args);
    }

    public static void info(String tag, String msg, Object... args) {
        print("I", tag, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        print("E", tag, msg, args);
    }

    public static void error(String tag, Throwable t) {
        print("E", tag, String.valueOf(t));
    }

    public static boolean isLogLevelAboveDebug() {
        return true;
    }

    private static void print(String level, String tag, String msg, Object... args) {
        String text = msg;
        if (msg != null && args != null && args.length > 0) {
            try {
                text = String.format(msg, args);
            } catch (IllegalFormatException e) {
                text = msg;
            }
        }
        System.out.println(level + "/" + tag + ": " + text);
    }
}

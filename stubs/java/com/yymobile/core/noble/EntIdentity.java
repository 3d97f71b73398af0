// Stand-in for the host app's noble identity of the logged-in user; none is loaded.
package com.yymobile.core.noble;

public final class EntIdentity {
    private EntIdentity() {}

    public static boolean isNobleOverDue() { return false; }

    public static final class UserNobleInfo {
        public static int level;
        public static int actNobleType;
    }
}

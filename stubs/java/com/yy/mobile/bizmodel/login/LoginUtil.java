// Stand-in for the host app's login state: holds the user the run logs in (no sign-in is done here).
package com.yy.mobile.bizmodel.login;

import android.content.Context;

public class LoginUtil {
    private static volatile long uid;
    private static volatile boolean logined;
    private static volatile String accountName;
    private static volatile String unionOpenId;

    // Test hook: the run's logged-in user.
    public static void login(long userId, String account, String openId) {
        uid = userId;
        accountName = account;
        unionOpenId = openId;
        logined = true;
    }

    // Test hook: back to a guest.
    public static void logout() {
        logined = false;
        uid = 0;
        accountName = null;
        unionOpenId = null;
    }

    public static boolean isLogined() { return logined; }

    public static long getUid() { return uid; }

    public static String getAccountName() { return accountName; }

    public static String getUnionOpenId() { return unionOpenId; }

    public static boolean checkLoginStatus(Context context) { return logined; }
}

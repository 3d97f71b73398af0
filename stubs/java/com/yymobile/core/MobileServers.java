// Stand-in for the host app's list of server apps that protocols are registered under.
package com.yymobile.core;

public final class MobileServers {
    private MobileServers() {}

    public static final String sMobileSrv = "mobileSrv";
}

// Stand-in for the host auth bus event: login succeeded.
package com.yy.mobile.plugin.main.events;

public final class IAuthClient_onLoginSucceed_EventArgs {
    private final long uid;

    public IAuthClient_onLoginSucceed_EventArgs(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}

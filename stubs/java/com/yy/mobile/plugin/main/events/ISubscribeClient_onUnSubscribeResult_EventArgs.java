// Stand-in for the host subscribe bus event: result of unsubscribing from an anchor.
package com.yy.mobile.plugin.main.events;

public final class ISubscribeClient_onUnSubscribeResult_EventArgs {
    private final long anchorUid;
    private final boolean success;

    public ISubscribeClient_onUnSubscribeResult_EventArgs(long anchorUid, boolean success) {
        this.anchorUid = anchorUid;
        this.success = success;
    }

    public long getAnchorUid() {
        return anchorUid;
    }

    public boolean isSuccess() {
        return success;
    }
}

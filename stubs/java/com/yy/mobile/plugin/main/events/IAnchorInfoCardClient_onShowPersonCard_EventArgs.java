// Stand-in for the host bus event: show a user's personal card.
package com.yy.mobile.plugin.main.events;

public final class IAnchorInfoCardClient_onShowPersonCard_EventArgs {
    private final long uid;

    public IAnchorInfoCardClient_onShowPersonCard_EventArgs(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}

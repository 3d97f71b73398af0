// Stand-in for the host bus event: show the anchor's personal card.
package com.yy.mobile.plugin.main.events;

public final class IAnchorInfoCardClient_onShowPersonCardAnchor_EventArgs {
    private final long uid;

    public IAnchorInfoCardClient_onShowPersonCardAnchor_EventArgs(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}

// Stand-in for the host profile bus event: fans count of an anchor.
package com.yy.mobile.plugin.main.events;

public final class IProfileClient_onQueryFansNum_EventArgs {
    private final int result;
    private final long anchorId;
    private final int count;

    public IProfileClient_onQueryFansNum_EventArgs(int result, long anchorId, int count) {
        this.result = result;
        this.anchorId = anchorId;
        this.count = count;
    }

    public int getResult() {
        return result;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public int getCount() {
        return count;
    }
}

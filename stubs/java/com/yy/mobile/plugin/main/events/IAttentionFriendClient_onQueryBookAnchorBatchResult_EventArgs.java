// Stand-in for the host bus event: subscribe status of a batch of anchors.
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs {
    private final long uid;
    private final Map<Long, Boolean> statusMap;

    public IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs(long uid, Map<Long, Boolean> statusMap) {
        this.uid = uid;
        this.statusMap = statusMap;
    }

    public long getUid() {
        return uid;
    }

    public Map<Long, Boolean> getStatusMap() {
        return statusMap;
    }
}

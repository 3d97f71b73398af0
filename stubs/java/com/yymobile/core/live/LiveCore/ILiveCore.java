// Stand-in for the host app's live core interface: reports a replay being watched.
package com.yymobile.core.live.LiveCore;

public interface ILiveCore {
    void sendPlayRecord(long anchorId, String recordId);
}

// Stand-in for the host app's live core base: the subclass sends the replay record and hands the answer back here.
package com.yymobile.core.live.livenav.LiveCore;

import com.yy.mobile.util.log.MLog;
import com.yymobile.core.AbstractBaseCore;
import com.yymobile.core.live.LiveCore.ILiveCore;

public abstract class ILiveCoreImpl extends AbstractBaseCore implements ILiveCore {
    private volatile String lastCounted;

    protected void onPlayRecordRespond(long anchorId, String recordId) {
        MLog.info("ILiveCoreImpl", "play record counted: anchorId = " + anchorId + ", recordId = " + recordId);
        lastCounted = anchorId + "/" + recordId;
    }

    // Test hook: the last replay counted ("anchorId/recordId").
    public String getLastCounted() { return lastCounted; }
}

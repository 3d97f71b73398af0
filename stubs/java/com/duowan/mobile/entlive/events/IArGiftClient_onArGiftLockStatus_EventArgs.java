// Stand-in for the host gift bus event: lock status of an AR gift.
package com.duowan.mobile.entlive.events;

import java.util.Map;

public final class IArGiftClient_onArGiftLockStatus_EventArgs {
    private final int mType;
    private final long mAnchorId;
    private final int mLockLevel;
    private final int mCurLevelGiftSetNum;
    private final Map<String, String> mExtendInfo;

    public IArGiftClient_onArGiftLockStatus_EventArgs(int mType, long mAnchorId, int mLockLevel, int mCurLevelGiftSetNum, Map<String, String> mExtendInfo) {
        this.mType = mType;
        this.mAnchorId = mAnchorId;
        this.mLockLevel = mLockLevel;
        this.mCurLevelGiftSetNum = mCurLevelGiftSetNum;
        this.mExtendInfo = mExtendInfo;
    }

    public int getMType() {
        return mType;
    }

    public long getMAnchorId() {
        return mAnchorId;
    }

    public int getMLockLevel() {
        return mLockLevel;
    }

    public int getMCurLevelGiftSetNum() {
        return mCurLevelGiftSetNum;
    }

    public Map<String, String> getMExtendInfo() {
        return mExtendInfo;
    }
}

// Stand-in for the host gift bus event: an AR gift was upgraded.
package com.duowan.mobile.entlive.events;

public final class IArGiftClient_onArGiftUpgradeNotify_EventArgs {
    private final int mLevel;
    private final int mType;

    public IArGiftClient_onArGiftUpgradeNotify_EventArgs(int mLevel, int mType) {
        this.mLevel = mLevel;
        this.mType = mType;
    }

    public int getMLevel() {
        return mLevel;
    }

    public int getMType() {
        return mType;
    }
}

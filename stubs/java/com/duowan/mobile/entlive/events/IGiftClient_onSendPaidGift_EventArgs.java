// Stand-in for the host gift bus event: result of sending a paid gift.
package com.duowan.mobile.entlive.events;

public final class IGiftClient_onSendPaidGift_EventArgs {
    private final int mResultCode;

    public IGiftClient_onSendPaidGift_EventArgs(int mResultCode) {
        this.mResultCode = mResultCode;
    }

    public int getMResultCode() {
        return mResultCode;
    }
}

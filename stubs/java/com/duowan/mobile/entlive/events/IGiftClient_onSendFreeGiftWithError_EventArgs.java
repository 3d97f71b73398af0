// Stand-in for the host gift bus event: result of sending a free gift.
package com.duowan.mobile.entlive.events;

public final class IGiftClient_onSendFreeGiftWithError_EventArgs {
    private final int mResultCode;
    private final int mType;
    private final int mNumber;
    private final String mErrorMsg;

    public IGiftClient_onSendFreeGiftWithError_EventArgs(int mResultCode, int mType, int mNumber, String mErrorMsg) {
        this.mResultCode = mResultCode;
        this.mType = mType;
        this.mNumber = mNumber;
        this.mErrorMsg = mErrorMsg;
    }

    public int getMResultCode() {
        return mResultCode;
    }

    public int getMType() {
        return mType;
    }

    public int getMNumber() {
        return mNumber;
    }

    public String getMErrorMsg() {
        return mErrorMsg;
    }
}

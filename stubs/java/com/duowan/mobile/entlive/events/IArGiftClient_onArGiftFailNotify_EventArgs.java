// Stand-in for the host gift bus event: an AR gift failed.
package com.duowan.mobile.entlive.events;

public final class IArGiftClient_onArGiftFailNotify_EventArgs {
    private final String mErrorMsg;

    public IArGiftClient_onArGiftFailNotify_EventArgs(String mErrorMsg) {
        this.mErrorMsg = mErrorMsg;
    }

    public String getMErrorMsg() {
        return mErrorMsg;
    }
}

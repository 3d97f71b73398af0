// Stand-in for the host app's gift-UI core implementation: remembers whether the gift panel is showing.
package com.yy.mobile.ui.host;

import com.yy.mobile.ui.gift.core.IGiftUICore;

public class GiftUICore implements IGiftUICore {
    private boolean mShowing;

    @Override
    public void setGiftComponentShow(boolean show) {
        mShowing = show;
    }

    public boolean isGiftComponentShow() {
        return mShowing;
    }
}

// Stand-in for the host app's gift-UI core: whether the gift panel is showing.
package com.yy.mobile.ui.gift.core;

public interface IGiftUICore {
    void setGiftComponentShow(boolean show);
}

// Stand-in for the host gift UI bus event: a gift was selected.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.gift.GiftConfigItemBase;

public final class IGiftUIListener_onGiftUISelected_EventArgs {
    private final GiftConfigItemBase giftItem;

    public IGiftUIListener_onGiftUISelected_EventArgs(GiftConfigItemBase giftItem) {
        this.giftItem = giftItem;
    }

    public GiftConfigItemBase getGiftItem() {
        return giftItem;
    }
}

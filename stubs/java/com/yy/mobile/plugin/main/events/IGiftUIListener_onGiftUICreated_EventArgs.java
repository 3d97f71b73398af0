// Stand-in for the host gift UI bus event: the gift UI was created.
package com.yy.mobile.plugin.main.events;

import android.view.View;

public final class IGiftUIListener_onGiftUICreated_EventArgs {
    private final View giftView;

    public IGiftUIListener_onGiftUICreated_EventArgs(View giftView) {
        this.giftView = giftView;
    }

    public View getGiftView() {
        return giftView;
    }
}

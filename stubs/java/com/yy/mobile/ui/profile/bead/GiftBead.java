// Stand-in for the host app's gift button bead: an icon of giftIconResId() that calls showGift on a tap.
package com.yy.mobile.ui.profile.bead;

import android.arch.lifecycle.Lifecycle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yy.mobile.liveapi.necklace.Bead;
import com.yy.mobile.liveapi.necklace.NecklaceContext;
import com.yy.mobile.ui.profile.ui.GiftContext;

public abstract class GiftBead implements Bead {
    protected final GiftContext giftContext;

    public GiftBead(GiftContext giftContext, Lifecycle lifecycle, NecklaceContext necklace) {
        this.giftContext = giftContext;
    }

    protected abstract void showGift(boolean loadBagFirst);

    protected abstract int giftIconResId();

    @Override
    public View createView(ViewGroup parent) {
        ImageView icon = new ImageView(parent.getContext());
        icon.setImageResource(giftIconResId());
        icon.setOnClickListener(v -> showGift(false));
        return icon;
    }
}

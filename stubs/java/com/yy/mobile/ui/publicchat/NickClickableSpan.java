// Stand-in for the host app's clickable nickname in public chat: colours the nick and opens that user's card.
package com.yy.mobile.ui.publicchat;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IAnchorInfoCardClient_onShowPersonCard_EventArgs;

public class NickClickableSpan extends ClickableSpan {
    private final boolean mClickable;
    private final long mUid;
    private final int mColor;

    public NickClickableSpan(boolean clickable, long uid, String hdid, int color, boolean otherChannel) {
        mClickable = clickable && !otherChannel;
        mUid = uid;
        mColor = color;
    }

    @Override
    public void onClick(View widget) {
        if (mClickable) {
            RxBus.getDefault().post(new IAnchorInfoCardClient_onShowPersonCard_EventArgs(mUid));
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mColor);
        ds.setUnderlineText(false);
    }
}

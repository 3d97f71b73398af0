// Stand-in for the host app's gift line in the public chat.
package com.yymobile.core.gift;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.yymobile.core.channel.ChannelMessage;

public class GiftChannelMessage extends ChannelMessage {
    public enum GiftType { ComboGift }

    public GiftType type;

    public SpannableStringBuilder getSpannableString(Context context, int defaultGiftRes, int defaultMedalRes, int width, int height) {
        return new SpannableStringBuilder(text == null ? "" : text);
    }
}

// Stand-in for the host app's public-chat parser: builds each message's text and runs the hooks for gifts, the clickable nickname header and the final spannable.
package com.yy.mobile.ui.publicchat.model.parser;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;

import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.PublicChatMessage;
import com.yymobile.core.gift.GiftChannelMessage;

public class PublicChatParser extends PublicChatBaseParser {
    protected int mGiftMessageImageSize;
    protected int mChatFilterType;

    @Override
    public void init(Context context) {
        super.init(context);
        mGiftMessageImageSize = (int) (16 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public ChannelMessage parse(ChannelMessage message) {
        if (message instanceof GiftChannelMessage) {
            String name = message.nickname == null ? "" : message.nickname;
            parseGiftMessage((GiftChannelMessage) message, name.length(), name);
            if (message.spannable != null) {
                return message;
            }
        }
        SpannableStringBuilder sp = message.spannable;
        if (sp == null) {
            String text = message.text == null ? "" : message.text;
            sp = new SpannableStringBuilder(message instanceof PublicChatMessage && message.nickname != null
                    ? message.nickname + "：" + text : text);
        }
        message.spannable = parseMessageHeader(message, sp);
        SpannableStringBuilder union = unionSpannable(message.channelMessageType, message);
        if (union != null) {
            message.spannable = union;
        }
        return message;
    }

    public void parseGiftMessage(GiftChannelMessage message, int contentStart, String name) {
        message.spannable = parseMessageHeader(message, new SpannableStringBuilder(message.text == null ? "" : message.text));
    }

    public SpannableStringBuilder parseMessageHeader(ChannelMessage message, SpannableStringBuilder sp) {
        SpannableStringBuilder withNick = nicknameClick(message, sp);
        return withNick != null ? withNick : sp;
    }

    public SpannableStringBuilder nicknameClick(ChannelMessage message, SpannableStringBuilder spannable) {
        return spannable;
    }

    public SpannableStringBuilder unionSpannable(ChannelMessage.ChannelMsgType msgType, ChannelMessage message) {
        return message == null ? null : message.spannable;
    }

    public int getNickColor() {
        return Color.WHITE;
    }

    public int getGiftColor() {
        return Color.WHITE;
    }

    public boolean isOtherChannelMessage(long sid) {
        ChannelInfo info = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
        return sid != 0 && info != null && sid != info.topSid;
    }
}

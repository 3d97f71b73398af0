// Stand-in for the host app's public-chat parser base: turns a channel message into its displayed text.
package com.yy.mobile.ui.publicchat.model.parser;

import android.content.Context;

import com.yymobile.core.channel.ChannelMessage;

public abstract class PublicChatBaseParser {
    protected Context mContext;

    public void init(Context context) {
        mContext = context;
    }

    public abstract ChannelMessage parse(ChannelMessage message);
}

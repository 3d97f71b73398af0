// Stand-in for the host gift bus event: a message to add to the channel chat.
package com.duowan.mobile.entlive.events;

import com.yymobile.core.channel.ChannelMessage;

public final class IGiftClient_onAddChannelChatMessage_EventArgs {
    private final ChannelMessage msg;

    public IGiftClient_onAddChannelChatMessage_EventArgs(ChannelMessage msg) {
        this.msg = msg;
    }

    public ChannelMessage getMsg() {
        return msg;
    }
}

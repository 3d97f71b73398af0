// Stand-in for the host channel bus event: a one-to-one chat message in the current channel.
package com.duowan.mobile.entlive.events;

import com.yymobile.core.channel.ChannelMessage;

public final class IChannelLinkClient_onCurrentChannelOneChat_EventArgs {
    private final ChannelMessage et;

    public IChannelLinkClient_onCurrentChannelOneChat_EventArgs(ChannelMessage et) {
        this.et = et;
    }

    public ChannelMessage getEt() {
        return et;
    }
}

// Stand-in for the host channel bus event: the current channel was left.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelInfo;

public final class IChannelLinkClient_leaveCurrentChannel_EventArgs {
    private final ChannelInfo info;

    public IChannelLinkClient_leaveCurrentChannel_EventArgs(ChannelInfo info) {
        this.info = info;
    }

    public ChannelInfo getInfo() {
        return info;
    }
}

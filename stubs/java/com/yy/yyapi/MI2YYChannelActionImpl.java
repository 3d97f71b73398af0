// Stand-in for the host's channel action for the embedding app: answers from and leaves through the host channel core; records the channel list.
package com.yy.yyapi;

import android.content.Context;

import com.yy.mobile.baseapi.Union2YYChannelAction;
import com.yy.mobile.ui.activity.GlobalActivityManager;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.host.HostChannelCore;

public enum MI2YYChannelActionImpl implements Union2YYChannelAction {
    INSTANCE;

    private volatile String channelList;

    @Override
    public Context getChannelActivity() {
        return isInChannel() ? GlobalActivityManager.getCurrentActivity() : null;
    }

    @Override
    public boolean isInChannel() {
        IChannelLinkCore core = ICoreManagerBase.getChannelLinkCore();
        return core != null && core.getChannelState() == ChannelState.In_Channel;
    }

    @Override
    public void leaveChannel() {
        IChannelLinkCore core = ICoreManagerBase.getChannelLinkCore();
        if (core instanceof HostChannelCore) {
            ((HostChannelCore) core).leave();
        }
    }

    @Override
    public void setChannelList(String list) {
        channelList = list;
    }

    // Test hook: the channel list the embedding app set.
    public String getChannelList() {
        return channelList;
    }
}

// Stand-in for the host app's channel core: the channel the user is in and its message list.
package com.yymobile.core.basechannel;

import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.ChannelState;

import io.reactivex.Single;

public interface IChannelLinkCore {
    ChannelState getChannelState();

    ChannelInfo getCurrentChannelInfo();

    long getCurrentTopMicId();

    Single<Long> getCurrentAnchorUid();

    void appendChannelMsg(ChannelMessage msg);

    boolean isGameTeplate();
}

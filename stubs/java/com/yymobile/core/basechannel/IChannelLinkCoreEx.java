// Stand-in for the host app's extended channel core: also the ids of the channel being joined.
package com.yymobile.core.basechannel;

public interface IChannelLinkCoreEx extends IChannelLinkCore {
    long getJoiningTopSid();

    long getJoiningSubSid();
}

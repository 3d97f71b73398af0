// Stand-in for the union side's channel action: the host's live channel state.
package com.yy.mobile.baseapi;

import android.content.Context;

public interface Union2YYChannelAction {
    Context getChannelActivity();

    boolean isInChannel();

    void leaveChannel();

    void setChannelList(String channelList);
}

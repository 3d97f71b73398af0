// Stand-in for the host app's channel core: holds the channel that the run joins, the messages the plug-in appends, and whether the run made it a game template.
package com.yymobile.core.host;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yymobile.core.basechannel.IChannelLinkCoreEx;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.ChannelState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

public class HostChannelCore implements IChannelLinkCoreEx {
    private volatile ChannelInfo current = new ChannelInfo();
    private volatile ChannelState state = ChannelState.No_Channel;
    private volatile long joiningTopSid;
    private volatile boolean gameTemplate;
    private volatile long joiningSubSid;
    private final BehaviorSubject<Long> topMicId = BehaviorSubject.createDefault(0L);
    private final List<ChannelMessage> messages = new CopyOnWriteArrayList<>();

    public void join(ChannelInfo info) {
        joiningTopSid = info.topSid;
        joiningSubSid = info.subSid;
        state = ChannelState.Entering_Channel;
        current = info;
        state = ChannelState.In_Channel;
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(info));
    }

    public void leave() {
        ChannelInfo left = current;
        current = new ChannelInfo();
        state = ChannelState.No_Channel;
        topMicId.onNext(0L);
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(left));
    }

    public void setCurrentTopMicId(long uid) { topMicId.onNext(uid); }

    public List<ChannelMessage> getMessages() { return messages; }

    @Override public ChannelState getChannelState() { return state; }

    @Override public ChannelInfo getCurrentChannelInfo() { return current; }

    @Override public long getCurrentTopMicId() { return topMicId.getValue(); }

    @Override public Single<Long> getCurrentAnchorUid() { return topMicId.filter(uid -> uid > 0).firstOrError(); }

    @Override public void appendChannelMsg(ChannelMessage msg) {
        messages.add(msg);
        RxBus.getDefault().post(msg);
    }

    public void setGameTemplate(boolean game) { gameTemplate = game; }

    @Override public boolean isGameTeplate() { return gameTemplate; }

    @Override public long getJoiningTopSid() { return joiningTopSid; }

    @Override public long getJoiningSubSid() { return joiningSubSid; }
}

// Stand-in for the host app's channel info: the ids and name of a channel, set by the run.
package com.yymobile.core.channel;

public class ChannelInfo {
    public long topSid;
    public long subSid;
    public long topASid;
    public long id;
    public String channelName = "";

    @Override
    public String toString() {
        return "ChannelInfo{topSid=" + topSid + ", subSid=" + subSid + ", topASid=" + topASid
                + ", id=" + id + ", channelName=" + channelName + '}';
    }
}

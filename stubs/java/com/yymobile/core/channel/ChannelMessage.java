// Stand-in for the host app's public-chat message: a plain record of who said what.
package com.yymobile.core.channel;

import android.text.SpannableStringBuilder;

import java.util.HashMap;
import java.util.Map;

public class ChannelMessage {
    public enum ChannelMsgType { NOTICE_MESSAGE_TYPE, CUSTOMS_MESSAGE_TYPE, SUBSCRIBE_MESSAGE_TYPE }

    public ChannelMsgType channelMessageType;
    public long uid;
    public long sid;
    public String nickname;
    public String text;
    public String medals;
    public int nickSpanColor;
    public SpannableStringBuilder spannable;
    public Map<String, Object> tailMap = new HashMap<>();

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type=" + channelMessageType + ", uid=" + uid
                + ", nickname=" + nickname + ", text=" + text + '}';
    }
}

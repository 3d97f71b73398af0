// Stand-in for the host app's "user entered the channel" chat notice.
package com.yy.mobile.ui.publicchat;

import com.yymobile.core.channel.NoticeMessage;

import java.util.List;

public class EnterChannelMessage extends NoticeMessage {
    public List<String> tagsList;
    public String from;

    public String getFormatNick() {
        return nickname == null || nickname.isEmpty() ? "" : nickname + " ";
    }

    public void generateFrom(String from) {
        this.from = from;
    }
}

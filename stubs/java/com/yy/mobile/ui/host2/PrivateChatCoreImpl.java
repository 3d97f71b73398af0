// Stand-in for the host app's private chat core: stores sent messages, the last one-to-one message and an unread count.
package com.yy.mobile.ui.host2;

import com.duowan.mobile.entlive.events.IPrivateChatClient_updateUnReadMessageCount_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore;

import java.util.ArrayList;
import java.util.List;

public class PrivateChatCoreImpl implements IPrivateChatCore {
    private final List<OneChatMessage> sent = new ArrayList<>();
    private OneChatMessage last;
    private int unread;
    private ChatClickListener chatClickListener;

    @Override
    public OneChatMessage getLastChannelOneChat0neMessage() {
        return last;
    }

    @Override
    public void resetUnReadMessageCount() {
        unread = 0;
        RxBus.getDefault().post(new IPrivateChatClient_updateUnReadMessageCount_EventArgs(unread));
    }

    @Override
    public ChatClickListener getChatClickListener() {
        return chatClickListener;
    }

    public void setChatClickListener(ChatClickListener listener) {
        chatClickListener = listener;
    }

    @Override
    public void sendMessage(OneChatMessage message) {
        sent.add(message);
        last = message;
    }

    public void receive(OneChatMessage message) {
        last = message;
        unread++;
        RxBus.getDefault().post(new IPrivateChatClient_updateUnReadMessageCount_EventArgs(unread));
    }

    public List<OneChatMessage> getSentMessages() {
        return sent;
    }
}

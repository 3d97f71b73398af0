// Stand-in for the host app's private chat core interface (the example registers host2.PrivateChatCoreImpl).
package com.yy.mobile.ui.privatechat.uicore;

public interface IPrivateChatCore {
    OneChatMessage getLastChannelOneChat0neMessage();

    void resetUnReadMessageCount();

    ChatClickListener getChatClickListener();

    void sendMessage(OneChatMessage message);

    interface ChatClickListener {
        boolean onPrivateChatClick();
    }

    final class OneChatMessage {
        public final long formUid;
        public final long toUid;
        public final String nickName;
        public final String text;

        public OneChatMessage(long formUid, long toUid, String nickName, String text) {
            this.formUid = formUid;
            this.toUid = toUid;
            this.nickName = nickName;
            this.text = text;
        }
    }
}

// Stand-in for the host private-chat bus event: the unread message count changed.
package com.duowan.mobile.entlive.events;

public final class IPrivateChatClient_updateUnReadMessageCount_EventArgs {
    private final int count;

    public IPrivateChatClient_updateUnReadMessageCount_EventArgs(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}

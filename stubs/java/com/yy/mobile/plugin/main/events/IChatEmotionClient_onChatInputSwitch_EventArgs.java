// Stand-in for the host chat bus event: the chat input was switched on or off.
package com.yy.mobile.plugin.main.events;

public final class IChatEmotionClient_onChatInputSwitch_EventArgs {
    private final boolean chatInputSwitch;

    public IChatEmotionClient_onChatInputSwitch_EventArgs(boolean chatInputSwitch) {
        this.chatInputSwitch = chatInputSwitch;
    }

    public boolean getChatInputSwitch() {
        return chatInputSwitch;
    }
}

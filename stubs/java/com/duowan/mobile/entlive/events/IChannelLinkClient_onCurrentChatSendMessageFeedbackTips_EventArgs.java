// Stand-in for the host channel bus event: the server refused a chat message, with its reason.
package com.duowan.mobile.entlive.events;

public final class IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs {
    private final Feedback et;

    public IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs(Feedback et) {
        this.et = et;
    }

    public Feedback getEt() {
        return et;
    }

    public static final class Feedback {
        private final int reason;

        public Feedback(int reason) {
            this.reason = reason;
        }

        public int getReason() {
            return reason;
        }
    }
}

// Stand-in for the host app's feedback upload data and its builder.
package com.yy.mobile.ui.feedback;

public class FeedbackData {
    public final String appId;
    public final long uid;
    public final String log;
    public final String guid;
    public final String marketChannel;

    private FeedbackData(Builder b) {
        appId = b.appId;
        uid = b.uid;
        log = b.log;
        guid = b.guid;
        marketChannel = b.marketChannel;
    }

    public static class Builder {
        private final String appId;
        private final long uid;
        private final String log;
        private String guid;
        private String marketChannel;

        public Builder(String appId, long uid, String log) {
            this.appId = appId;
            this.uid = uid;
            this.log = log;
        }

        public Builder setGuid(String guid) {
            this.guid = guid;
            return this;
        }

        public Builder setMarketChannel(String marketChannel) {
            this.marketChannel = marketChannel;
            return this;
        }

        public FeedbackData create() {
            return new FeedbackData(this);
        }
    }
}

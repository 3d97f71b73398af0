// Stand-in for the union side's channel entry: a builder for going into a channel.
package com.yy.mobile.baseapi;

public interface Union2YYChannelIntent {
    ChannelIntentBuilder instance(long sid, long ssid);

    class ChannelIntentBuilder {
        private final long sid;
        private final long ssid;

        public ChannelIntentBuilder(long sid, long ssid) {
            this.sid = sid;
            this.ssid = ssid;
        }

        public long getSid() {
            return sid;
        }

        public long getSsid() {
            return ssid;
        }
    }
}

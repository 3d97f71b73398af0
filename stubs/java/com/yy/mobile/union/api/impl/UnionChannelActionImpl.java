// Stand-in for the union side's channel entry: makes the builder for a channel.
package com.yy.mobile.union.api.impl;

import com.yy.mobile.baseapi.Union2YYChannelIntent;

public enum UnionChannelActionImpl implements Union2YYChannelIntent {
    INSTANCE;

    @Override
    public ChannelIntentBuilder instance(long sid, long ssid) {
        return new ChannelIntentBuilder(sid, ssid);
    }
}

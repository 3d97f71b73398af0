/*
 * Serves channel operations from two singletons. Building a channel intent is handled by
 * `UnionChannelActionImpl`. Reading the channel activity, checking membership, leaving and setting
 * the channel list are all forwarded to `MI2YYChannelActionImpl`.
 */
package com.teldafen.mobile.oppo.api.impl

import android.content.Context
import com.teldafen.mobile.oppo.api.OP2YYChannelAction
import com.yy.mobile.baseapi.Union2YYChannelAction
import com.yy.mobile.baseapi.Union2YYChannelIntent
import com.yy.mobile.union.api.impl.UnionChannelActionImpl
import com.yy.yyapi.MI2YYChannelActionImpl

class OP2YYChannelActionImpl : OP2YYChannelAction, Union2YYChannelIntent, Union2YYChannelAction{

    private val unionChannel = UnionChannelActionImpl.INSTANCE
    private val yyChannel = MI2YYChannelActionImpl.INSTANCE

    override fun instance(sid: Long,
                          ssid: Long): Union2YYChannelIntent.ChannelIntentBuilder {
        // The cast is unchecked at compile time, so if the union builder is not a
        // `Union2YYChannelIntent.ChannelIntentBuilder`, a `ClassCastException` is thrown here.
        return unionChannel.instance(sid, ssid) as Union2YYChannelIntent.ChannelIntentBuilder
    }

    override fun getChannelActivity(): Context? {
        return yyChannel.getChannelActivity()
    }

    override fun isInChannel(): Boolean {
        return yyChannel.isInChannel()
    }

    override fun leaveChannel() {
        yyChannel.leaveChannel()
    }

    override fun setChannelList(channelList: String?) {
        yyChannel.setChannelList(channelList)
    }
}

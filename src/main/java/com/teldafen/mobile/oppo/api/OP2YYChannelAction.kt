/*
 * instance gives a builder for a sid and ssid pair; getChannelActivity may return null, and
 * setChannelList accepts null.
 */
package com.teldafen.mobile.oppo.api

import android.content.Context
import com.yy.mobile.baseapi.Union2YYChannelIntent

/**
 * 频道：OPPO侧调用YY插件进出直播间
 */
interface OP2YYChannelAction {
    fun instance(sid: Long, ssid: Long): Union2YYChannelIntent.ChannelIntentBuilder

    fun getChannelActivity(): Context?

    fun isInChannel(): Boolean

    fun leaveChannel()

    fun setChannelList(channelList: String?)
}

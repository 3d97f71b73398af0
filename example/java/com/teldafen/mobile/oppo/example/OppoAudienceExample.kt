/*
 * Runs the plug-in end to end under Robolectric as a JUnit test and prints what it shows. An
 * OppoHost is started and canned server replies are installed per request class. Then the room is
 * built, a channel joined, two broadcasts pushed and the channel left, with the main looper run
 * after each step so posted work is handled before the screen is read. The replies go in before
 * buildRoom and join so that any request sent from then on finds one.
 */
package com.teldafen.mobile.oppo.example

import android.view.View
import com.google.protobuf.nano.MessageNano
import com.teldafen.mobile.oppo.R
import android.view.ViewGroup
import android.widget.TextView
import com.yy.ent.mobile.anchor.videolist.pb.nano.VideoList
import com.yy.ent.mobile.oppo.channel.monitor.dto.pb.nano.OppoChannelMonitor
import com.yy.ent.mobile.oppo.popularity.server.msg.nano.OppoPopularity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import protocol.server.nano.OppoAudienceList
import com.yy.ent.mobile.user.tag.domain.pb.mobile.nano.UserTagPro

/**
 * The start: loads the plug-in as its host does, builds the room, joins a channel, pushes a few
 * server messages and prints what the plug-in's screens show. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class OppoAudienceExample {
    private fun say(line: String) = println(">> $line")

    @Test
    fun run() {
        // The same ids go into the video-info reply and into join, so the channel joined and the
        // channel the reply names agree.
        val topSid = 87001L
        val subSid = 87002L
        val anchor = 55501L
        val host = OppoHost(uid = 10001L, nick = "viewer").start()
        host.answer(VideoList.QueryVideoInfoReq::class.java) {
            VideoList.QueryVideoInfoRsp().apply {
                videoInfo = VideoList.MobVideoInfo().apply { topcid = topSid; subcid = subSid; uid = anchor; actid = "act-$anchor" }
            }
        }
        // Decodes each heartbeat only to print it; actionType 0, 1 and 2 print Join, Leave and
        // Ping, and any other value prints ?.
        host.answer(OppoChannelMonitor.ChannelMonitorReq::class.java) { bytes ->
            val req = MessageNano.mergeFrom(OppoChannelMonitor.ChannelMonitorReq(), bytes)
            val type = listOf("Join", "Leave", "Ping").getOrElse(req.actionType) { "?" }
            say("heartbeat $type sid=${req.sid} ssid=${req.ssid} actId=${req.actId} uid=${req.uid}")
            OppoChannelMonitor.ChannelMonitorResp()
        }
        host.answer(OppoPopularity.PopularityReq::class.java) { OppoPopularity.PopularityResp().apply { popularity = 4321 } }
        host.answer(OppoAudienceList.PAudienceListReq::class.java) {
            OppoAudienceList.PAudienceListRsp().apply {
                // Three viewers given as uid to consumeTotal pairs, listed out of consume order
                // (900, 50, 300).
                audienceList = arrayOf(7001L to 900L, 7002L to 50L, 7003L to 300L).map { (u, c) ->
                    OppoAudienceList.AudienceItem().apply { uid = u; consumeTotal = c }
                }.toTypedArray()
            }
        }

        host.buildRoom()
        say("room: ${host.room.javaClass.simpleName}")
        host.activity.supportFragmentManager.fragments.forEach { say("component: ${it.javaClass.simpleName} view=${it.view != null}") }

        host.join(topSid, subSid, anchor)
        Thread.sleep(1100)
        host.idle()
        say("screen after join: ${texts(host.container)}")
        // Counts the child views under rv_audience_list once the join has been handled.
        say("audience portraits: ${host.activity.findViewById<ViewGroup>(R.id.rv_audience_list).childCount}")

        host.push(OppoPopularity.PopularityBroadcast().apply { popularity = 123456 })
        say("screen after popularity broadcast: ${texts(host.container)}")
        host.push(UserTagPro.EntranceMsg().apply { nick = "Dora"; tags = arrayOf("vip"); info = mapOf("uid" to "7004") })
        host.channel.messages.forEach { say("chat: ${it.text}") }

        host.channel.leave()
        host.idle()
        say("left the channel")
    }

    /**
     * Collects the text of shown, non-empty TextViews depth first in child order; TextView is
     * tested before ViewGroup, and any other view adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

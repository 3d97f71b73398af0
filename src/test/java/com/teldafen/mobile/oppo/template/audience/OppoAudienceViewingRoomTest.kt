/*
 * Covers the audience viewing room built by OppoHost.buildRoom. It checks which components are
 * made and with what arguments, and which scene and template are chosen. It checks the channel
 * heartbeat sent on join and leave, using the actid from the video info query, and that the query
 * repeats on rejoin. It also checks that the viewer's own entrance is broadcast on join. Answers
 * set with host.answer decode the protobuf request with MessageNano.mergeFrom and record it before
 * replying.
 */
package com.teldafen.mobile.oppo.template.audience

import org.junit.After
import com.duowan.mobile.basemedia.watchlive.activity.RootViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.*
import com.google.protobuf.nano.MessageNano
import com.teldafen.mobile.oppo.component.OppoInteractiveExpandComponent
import com.teldafen.mobile.oppo.core.live.OppoChannelHeartBeat
import com.teldafen.mobile.oppo.core.live.OppoVideoInfoMgr
import com.teldafen.mobile.oppo.core.live.VideoInfoMgr
import com.teldafen.mobile.oppo.example.OppoHost
import com.teldafen.mobile.oppo.onlineaudience.OppoOnlineAudienceComponent
import com.teldafen.mobile.oppo.profile.*
import com.teldafen.mobile.oppo.publicchat.OppoChatEmotionComponent
import com.teldafen.mobile.oppo.publicchat.broadcast.OppoPublicChatBroadcastProtocol
import com.teldafen.mobile.oppo.template.OppoFindSceneStrategy
import com.teldafen.mobile.spdt.Spdt
import com.yy.ent.mobile.anchor.videolist.pb.nano.VideoList
import com.yy.ent.mobile.oppo.channel.monitor.dto.pb.nano.OppoChannelMonitor
import com.yy.mobile.ui.basicchanneltemplate.Temp
import com.yy.mobile.ui.publicchat.EnterChannelMessage
import com.yy.mobile.yyprotocol.core.Unpack
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OppoAudienceViewingRoomTest {
    @After
    fun stopHost() {
        OppoHost.stopRunning()
    }


    @Test
    fun roomBuildsTheEightComponentsWithTheirBundlesInTheOppoScene() {
        val host = OppoHost().start().buildRoom()
        val root = host.room.root as RootViewingRoom
        val components = root.maker.components
        // The order of the eight components is fixed. The index-based casts below depend on it.
        assertEquals(listOf("OppoBottomExpandFunctionsComponent", "OppoOnlineAudienceComponent", "OppoChatEmotionComponent",
                "OppoLiveComponent", "UserPrivilegeComponent", "OppoInteractiveExpandComponent", "OppoProgramInfoComponent",
                "OppoPrivateChatComponent"), components.map { it.javaClass.simpleName })
        // Every component's view must be attached to a parent. The class name is the failure
        // message.
        components.forEach { assertNotNull(it.javaClass.simpleName, it.view?.parent) }
        // The room turns off the audience mic, hides hot words and the emotion button, and enables
        // the necklace through arguments.
        assertFalse((components[1] as OppoOnlineAudienceComponent).showAudienceMic)
        (components[2] as OppoChatEmotionComponent).run { assertFalse(showHotWords); assertFalse(showBtnEmotion) }
        assertTrue((components[5] as OppoInteractiveExpandComponent).arguments.getBoolean("enableNecklace"))

        assertEquals(Scene.ENTERTAINMENT, root.scene)
        assertEquals("entertainment", Temp.getCurrentBussinessId())
        // Spdt supplies OppoFindSceneStrategy. blockingFirst waits until findScene has filled
        // templateId and function on the fresh param.
        val strategy = Spdt.of(FindSceneStrategy::class.java)
        assertTrue(strategy is OppoFindSceneStrategy)
        val param = ChannelBaseParam()
        with(strategy) { root.findScene(param) }.blockingFirst()
        assertEquals("16777217", param.templateId)
        assertEquals("oppo", param.function)
        host.room.onDestroy()
    }

    @Test
    fun joinRunsTheHeartBeatWithTheVideoActidAndLeaveEndsIt() {
        val host = OppoHost(uid = 20001L, nick = "fan").start()
        val appIds = mutableSetOf<Long>()
        val sent = mutableListOf<String>()
        // The video query answer echoes the channel ids and sets actid to "act-<topcid>", so each
        // heartbeat line shows whose info it used. appIds collects the appid of every query.
        host.answer(VideoList.QueryVideoInfoReq::class.java) { bytes ->
            val req = MessageNano.mergeFrom(VideoList.QueryVideoInfoReq(), bytes)
            appIds += req.appid
            VideoList.QueryVideoInfoRsp().apply {
                videoInfo = VideoList.MobVideoInfo().apply { topcid = req.topcid; subcid = req.subcid; actid = "act-${req.topcid}" }
            }
        }
        // Each heartbeat is recorded as "actionType sid/ssid actId uid hdid".
        host.answer(OppoChannelMonitor.ChannelMonitorReq::class.java) { bytes ->
            val req = MessageNano.mergeFrom(OppoChannelMonitor.ChannelMonitorReq(), bytes)
            sent += "${req.actionType} ${req.sid}/${req.ssid} ${req.actId} ${req.uid} ${req.hdid}"
            OppoChannelMonitor.ChannelMonitorResp()
        }
        // A room created while already in a channel starts at once.
        host.join(2101, 2102, 7L)
        OppoChannelHeartBeat.stopHeartBeat()
        sent.clear()
        host.buildRoom()
        assertEquals(listOf("0 2101/2102 act-2101 20001 hdid-20001"), sent)
        assertEquals(setOf(60428L), appIds)
        assertEquals(OppoThirdPartyUserInfo(20001L, "fan", ""), OppoProfileSyner.syncInfo)

        sent.clear()
        // Switching channels sends action 1 for the old channel, then action 0 for the new one.
        // Leaving sends action 1 for the current channel.
        host.join(2201, 2202, 8L)
        assertEquals(listOf("1 2101/2102 act-2101 20001 hdid-20001", "0 2201/2202 act-2201 20001 hdid-20001"), sent)
        sent.clear()
        host.channel.leave()
        host.idle()
        assertEquals(listOf("1 2201/2202 act-2201 20001 hdid-20001"), sent)

        // A failed video query still starts the heartbeat, with an empty actid.
        host.answer(VideoList.QueryVideoInfoReq::class.java) { null }
        sent.clear()
        host.join(2301, 2302, 9L)
        assertEquals(listOf("0 2301/2302  20001 hdid-20001"), sent)
        host.channel.leave()
        host.idle()

        // Destroying the room clears the synced profile.
        host.room.onDestroy()
        assertNull(OppoProfileSyner.syncInfo)
    }

    @Test
    fun rejoiningAChannelAsksForItsVideoInfoAgain() {
        val host = OppoHost().start()
        // The video info manager is process-wide while each run has its own channel core: point it at this run's.
        VideoInfoMgr::class.java.getDeclaredField("channelCore").apply { isAccessible = true }.set(OppoVideoInfoMgr, host.channel)
        // The answer reads actid when it runs, so changing it between joins shows whether the
        // second join queried again.
        var actid = "first-show"
        val joins = mutableListOf<String>()
        host.answer(VideoList.QueryVideoInfoReq::class.java) { bytes ->
            val req = MessageNano.mergeFrom(VideoList.QueryVideoInfoReq(), bytes)
            VideoList.QueryVideoInfoRsp().apply { videoInfo = VideoList.MobVideoInfo().apply { topcid = req.topcid; subcid = req.subcid; this.actid = actid } }
        }
        host.answer(OppoChannelMonitor.ChannelMonitorReq::class.java) { bytes ->
            MessageNano.mergeFrom(OppoChannelMonitor.ChannelMonitorReq(), bytes).takeIf { it.actionType == 0 }?.let { joins += it.actId }
            OppoChannelMonitor.ChannelMonitorResp()
        }
        host.buildRoom().join(8101, 8102, 7L)
        host.channel.leave()
        host.idle()
        actid = "second-show"
        host.join(8101, 8102, 7L)
        assertEquals(listOf("first-show", "second-show"), joins)
        host.channel.leave()
        host.idle()
    }

    @Test
    fun joiningAnnouncesTheViewersOwnEntrance() {
        val host = OppoHost(uid = 30001L, nick = "Odile").start().buildRoom()
        val sent = mutableListOf<String>()
        // The responder keeps the nick from the enter request's JSON and returns null. The channel
        // still shows the entrance text.
        host.ent.setResponder(OppoPublicChatBroadcastProtocol.PMobileEnterChannelReq::class.java) { bytes ->
            sent += JSONObject(Unpack(bytes).popString()).getString("nick"); null
        }
        host.join(8101, 8102, 7L)
        assertEquals(listOf("Odile  来了"), host.channel.messages.filterIsInstance<EnterChannelMessage>().map { it.text })
        assertEquals(listOf("Odile"), sent)
    }
}

/*
 * Covers the user privilege feature. Its core turns broadcasts into level-up and arrival events,
 * fetches the user's privilege info and sends barrages. The component plays the matching SVGA
 * animations, and helper functions supply colours and drawables. notify() wraps a type and a
 * content string as JSON in a pack and pushes it as the general or the user-only broadcast.
 * startInChannel() subscribes to both events before the host joins, logging each as a line of
 * text.
 */
package com.teldafen.mobile.oppo.privilege

import org.junit.After
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.Base64
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.example.OppoHost
import com.teldafen.mobile.oppo.privilege.events.Oppo_JoinChannelSVGA_EventArgs
import com.teldafen.mobile.oppo.privilege.events.Oppo_LevelUpSVGA_EventArgs
import com.teldafen.mobile.oppo.privilege.utils.JoinChannelLevelUtil
import com.yy.mobile.RxBus
import com.yy.mobile.http.RequestManager
import com.yy.mobile.http.RequestParam
import com.yy.mobile.yyprotocol.core.Pack
import com.yymobile.core.ICoreManagerBase
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UserPrivilegeTest {
    @After
    fun stopHost() {
        OppoHost.stopRunning()
    }

    private val events = mutableListOf<String>()

    /**
     * Nicknames and animation URLs travel base64-encoded without line wraps, and the events carry
     * them decoded.
     */
    private fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.NO_WRAP)

    private fun notify(host: OppoHost, type: String, content: String, onlyToMe: Boolean = false) {
        val cls = if (onlyToMe) UserPrivilegeProtocol.OppoUserOnlyNotifyBroadcast::class.java
        else UserPrivilegeProtocol.OppoUserNotifyBroadcast::class.java
        host.ent.push(cls, Pack().apply { push(JSONObject().put("type", type).put("content", content).toString()) }.toBytes())
        host.idle()
    }

    private fun levelUp(host: OppoHost, nick: String, level: Int) = notify(host, "levelChange",
            """{"vivoOpenid":"open-${host.uid}","level":$level,"nickName":"${b64(nick)}","SVGAUrl":"${b64("https://svga.example/up$level.svga")}"}""")

    /**
     * Arrivals are sent as user-only broadcasts with level 25 and their own level colour.
     */
    private fun arrival(host: OppoHost, nick: String, sid: Long, cid: Long) = notify(host, "userArrivalBroadcast",
            """{"sid":$sid,"cid":$cid,"vivoOpenid":"o-$nick","level":25,"nickName":"${b64(nick)}","levelColor":"#FF0000","SVGAUrl":"${b64("https://svga.example/in.svga")}"}""", true)

    private fun startInChannel(): OppoHost {
        RxBus.getDefault().register(Oppo_LevelUpSVGA_EventArgs::class.java)
                .subscribe { events.add("up ${it.info.vivoOpenId} ${it.info.level} ${it.info.nickName} ${it.info.svgaUrl}") }
        RxBus.getDefault().register(Oppo_JoinChannelSVGA_EventArgs::class.java).subscribe {
            events.add("in ${it.info.sid}/${it.info.cid} ${it.info.level} ${it.info.levelColor}/${it.info.nickNameColor} ${it.info.nickName} ${it.info.svgaUrl}")
        }
        val host = OppoHost(uid = 30001L, nick = "lily").start().buildRoom()
        // This JSON is what the core returns as the user's info and what barrages copy from.
        host.privilege.privilegeJson = """{"oppoOpenid":"open-30001","level":12,"nickName":"lily","nickNameColor":"#112233"}"""
        return host.join(88001L, 88002L, 55601L)
    }

    @Test
    fun coreTurnsBroadcastsIntoEventsAndPublishesInfoAndBarrages() {
        val grade = mutableListOf<RequestParam>()
        RequestManager.instance().setResponder("https://privilege.example/v1/groom/getUserGrade") { grade.add(it); "{}" }
        // The computation scheduler is swapped for a test clock only during start, so advancing 3
        // seconds runs delayed work scheduled during the join. The finally block restores the
        // default even if start throws.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val host = try {
            startInChannel().also { clock.advanceTimeBy(3, TimeUnit.SECONDS) }
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
        assertEquals(emptyList<String>(), events) // a join raises no level-up
        val core = ICoreManagerBase.getCore(IUserPrivilegeCore::class.java)
        assertEquals(12, core.getUserPrivilegeInfo()!!.level)
        assertEquals("#112233", core.subscribeUserPrivilegeInfo().value!!.nickNameColor)
        val params = grade.last().urlParams
        // The grade request carries fixed system and app ids, a 10-character nonce, a timestamp
        // and a sign.
        assertEquals(listOf("video", "yy", 10), listOf(params["systemId"], params["appId"], params["nonce"]!!.length))
        assertTrue(params.containsKey("timestamp") && params.containsKey("sign"))

        levelUp(host, "莉莉", 13)
        arrival(host, "小红", 88001L, 88002L)
        // Malformed content and the barrage broadcast produce no event, so only the level-up and
        // the arrival are logged.
        notify(host, "levelChange", "{not json")
        notify(host, "barrageBroadcast", "{}")
        // The arrival's nickname colour is empty because its broadcast supplies only levelColor.
        assertEquals(listOf("up open-30001 13 莉莉 https://svga.example/up13.svga",
                "in 88001/88002 25 #FF0000/ 小红 https://svga.example/in.svga"), events)

        val results = mutableListOf<String>()
        // Each callback gets the success flag with the server's data, or failure with its message
        // once the fake refuses.
        core.sendBarrage("#00FF00", "你好") { ok, data -> results.add("$ok $data") }
        host.privilege.fail = true
        core.sendBarrage("#00FF00", "again") { ok, data -> results.add("$ok $data") }
        assertEquals(listOf("true ok", "false barrage refused"), results)
        // The barrage carries the room ids, the user's openid, nick, nick colour and level from
        // the privilege info, the chosen colour, and the message in base64.
        assertEquals(mapOf("sid" to "88001", "cid" to "88002", "vivoOpenid" to "open-30001", "nickName" to "lily",
                "nickNameColor" to "#112233", "level" to "12", "color" to "#00FF00", "message" to b64("你好")), host.privilege.barrages[0])

        host.privilege.privilegeJson = """{"level":40}"""
        assertEquals(40, UserPrivilegeCoreImpl().getUserPrivilegeInfo()!!.level) // built while in a channel: queries at once
    }

    @Test
    fun componentPlaysLevelUpAndArrivalOnceAndStopsAll() {
        val host = startInChannel()
        val component = host.activity.supportFragmentManager.fragments.filterIsInstance<UserPrivilegeComponent>().single()
        val levelView = component.view!!.findViewById<SVGAImageView>(R.id.level_up_svga_view)
        val joinView = component.view!!.findViewById<SVGAImageView>(R.id.join_channel_svga_view)
        levelUp(host, "莉莉", 13)
        arrival(host, "路人", 1L, 2L)
        arrival(host, "小红", 88001L, 88002L)
        val level = levelView.drawable as SVGADrawable
        val join = joinView.drawable as SVGADrawable
        assertEquals("https://svga.example/up13.svga", level.videoItem.source)
        assertEquals("https://svga.example/in.svga", join.videoItem.source)
        // The arrival animation gets two dynamic images, keyed level and name.
        assertEquals(setOf("level", "name"), join.dynamicItem.dynamicImage.keys)
        // Each drawable is set to clear itself when done, and each view plays once.
        assertTrue(level.cleared && join.cleared && levelView.loops == 1 && joinView.loops == 1)

        component.playLevelUpSVGA(SVGAVideoEntity("a"), null, null)
        component.playJoinChannelSVGA(SVGAVideoEntity("b"), null, null)
        // Both animations are started directly so that leaving the channel can be shown to stop
        // them.
        assertTrue(levelView.isAnimating && joinView.isAnimating)
        host.channel.leave()
        assertFalse(levelView.isAnimating || joinView.isAnimating)
        // A component with no view accepts a play call without throwing.
        UserPrivilegeComponent().playLevelUpSVGA(SVGAVideoEntity("no view"), null, null)
    }

    @Test
    fun coloursByLevelOrServerAndLevelDrawableRange() {
        // Levels 5, 45 and 60 map to the same colour pair, while 15, 25 and 35 each get their own.
        val byLevel = listOf(5, 15, 25, 35, 45, 60)
        assertEquals(listOf("#00B9EC", "#EA7B00", "#E39700", "#008DEC", "#00B9EC", "#00B9EC").map(Color::parseColor),
                byLevel.map { JoinChannelLevelUtil.getLevelColor(it, null) })
        assertEquals(listOf("#79FBF5", "#FFDB13", "#ECFA1C", "#97D9FF", "#79FBF5", "#79FBF5").map(Color::parseColor),
                byLevel.map { JoinChannelLevelUtil.getNickNameColor(it, "") })
        // A valid server colour overrides the level colour. An unparsable one such as "bad" falls
        // back to the level colour, and an empty nickname colour gives the level's default.
        assertEquals(Color.RED, JoinChannelLevelUtil.getNickNameColor(15, "#FF0000"))
        assertEquals(Color.RED, JoinChannelLevelUtil.getLevelColor(15, "#FF0000"))
        assertEquals(Color.parseColor("#EA7B00"), JoinChannelLevelUtil.getLevelColor(15, "bad"))

        val context = OppoHost().start().activity
        // Level drawables exist for 1 through 99 and are null at 0 and at 100.
        assertNull(JoinChannelLevelUtil.getLevelDrawable(context, 0, Color.RED))
        assertNull(JoinChannelLevelUtil.getLevelDrawable(context, 100, Color.RED))
        assertNotNull(JoinChannelLevelUtil.getLevelDrawable(context, 1, Color.RED))
        assertNotNull(JoinChannelLevelUtil.getLevelDrawable(context, 99, Color.RED))
        // The name drawable is built and drawn even when its text is null.
        JoinChannelLevelUtil.getNameDrawable(null, Color.RED)!!.draw(Canvas(Bitmap.createBitmap(438, 45, Bitmap.Config.ARGB_8888)))
    }
}

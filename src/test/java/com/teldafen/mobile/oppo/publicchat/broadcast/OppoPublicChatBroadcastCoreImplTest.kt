/*
 * Exercises OppoPublicChatBroadcastCoreImpl in a room joined as viewer 10001. Three sources must
 * each end up as EnterChannelMessage entries on the host channel: entrance broadcasts from the ent
 * channel, UserTagPro entrance messages pushed on the host, and the core's own enter request. Each
 * run rebinds the core and registers for entrance messages. The @After unbinds the core, disposes
 * the registration and destroys the room. entered(from) looks only at messages added after a given
 * count, so each step records the list size first.
 */
package com.teldafen.mobile.oppo.publicchat.broadcast

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import com.teldafen.mobile.oppo.example.OppoHost
import com.yy.ent.mobile.user.tag.domain.pb.mobile.nano.UserTagPro
import com.yy.mobile.ui.publicchat.EnterChannelMessage
import com.yy.mobile.ui.publicchat.core.IPublicChatBroadcastCore
import com.yy.mobile.yyprotocol.core.Pack
import com.yy.mobile.yyprotocol.core.Unpack
import com.yymobile.core.ICoreManagerBase
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OppoPublicChatBroadcastCoreImplTest {
    @After
    fun stopHost() {
        OppoHost.stopRunning()
    }

    private val host = OppoHost(uid = 10001L, nick = "viewer").start().buildRoom().join(87001L, 87002L, 55501L)
    // The core is a process-wide singleton while each run has its own ent core: bind it again after
    // the previous case's unbind, and listen on this run's ent core too.
    private val core = (ICoreManagerBase.getCore(IPublicChatBroadcastCore::class.java) as OppoPublicChatBroadcastCoreImpl).apply { onEventBind() }
    private val entrance = core.registerEntranceMsg()
    /**
     * drop(from) skips the messages that were already present before the current step.
     */
    private fun entered(from: Int) = host.channel.messages.drop(from).filterIsInstance<EnterChannelMessage>()

    @After
    fun leave() {
        core.onEventUnBind()
        entrance.dispose()
        host.room.onDestroy()
    }

    @Test
    fun entranceBroadcastsAddOthersAndTheEnterRequestAddsTheUser() {
        var seen = host.channel.messages.size
        // Of the four entries, only Amy and Ben come out. Cat is marked ignore "1" and uid 10001
        // is the viewer's own. Ben's extInfo is a JSON string that supplies from and hdid, and
        // from appears both as a field and in tailMap.
        val list = """{"list":[{"uid":"7001","nick":"Amy"},{"uid":"7002","nick":"Ben","ignore":"0","extInfo":"{\"from\":\"share\",\"hdid\":\"h2\"}"},
            {"uid":"7003","nick":"Cat","ignore":"1"},{"uid":"10001","nick":"viewer"}]}"""
        host.ent.push(OppoPublicChatBroadcastProtocol.PMobileEnterChannelBroadCast::class.java, Pack().push(list).toBytes())
        host.idle()
        // distinct: cores of earlier runs in this process still listen on the host's bus
        assertEquals(listOf("Amy  来了" to 7001L, "Ben  来了" to 7002L), entered(seen).map { it.text to it.uid }.distinct())
        assertEquals(listOf("share", "share", "h2"), entered(seen).last().let { listOf(it.from, it.tailMap["from"], it.tailMap["hdid"]) })

        seen = host.channel.messages.size
        // For a UserTagPro entrance, uid, from and hdid are taken from the info map, and tags
        // become tagsList.
        host.push(UserTagPro.EntranceMsg().apply {
            nick = "Dora"; tags = arrayOf("vip"); info = mapOf("uid" to "7004", "from" to "search", "hdid" to "h4")
        })
        // distinctBy drops the copies added by cores from earlier runs, leaving one message for
        // Dora.
        val dora = entered(seen).distinctBy { it.text }.single()
        assertEquals(listOf("Dora  来了", 7004L, "search", listOf("vip"), "h4"), listOf(dora.text, dora.uid, dora.from, dora.tagsList, dora.tailMap["hdid"]))
        // Only the colour span that ends at the text's end, and so covers the whole entrance text,
        // is checked.
        val whole = dora.spannable.getSpans(0, 1, ForegroundColorSpan::class.java).single { dora.spannable.getSpanEnd(it) == dora.text.length }
        assertEquals(Color.parseColor("#6DEAFF"), whole.foregroundColor)

        val sent = mutableListOf<JSONObject>()
        // The responder records the JSON string sent with each enter request and returns null as
        // the answer.
        host.ent.setResponder(OppoPublicChatBroadcastProtocol.PMobileEnterChannelReq::class.java) { bytes -> sent += JSONObject(Unpack(bytes).popString()); null }
        seen = host.channel.messages.size
        // With a null text, the default entrance is built from the viewer's own nick and uid. The
        // request carries uid, nick and aid, the third value passed to join. It also carries isIos
        // "0", extInfo.hdid, and the mac, imei, source and version keys.
        core.enterChannelTextRequest(null, "")
        host.idle()
        assertEquals(listOf("viewer  来了" to 10001L), entered(seen).map { it.text to it.uid })
        val req = sent.single()
        assertEquals(listOf(10001L, "viewer", 55501L, "0", "hdid-10001"),
                listOf(req.getLong("uid"), req.getString("nick"), req.getLong("aid"), req.getString("isIos"), req.getJSONObject("extInfo").getString("hdid")))
        assertEquals(true, listOf("mac", "imei", "source", "version").all { req.has(it) })
    }

    @Test
    fun aChosenTextFollowsTheNick() {
        val seen = host.channel.messages.size
        // A given text follows the nick after a single space and replaces the default entrance
        // suffix.
        core.enterChannelTextRequest("点了一首《晴天》", "", "")
        host.idle()
        assertEquals(listOf("viewer 点了一首《晴天》"), entered(seen).map { it.text })
    }
}

/*
 * Robolectric test of how follow broadcasts become channel chat. The follow helper packs a JSON
 * broadcast into a single string and pushes it on the host's ent channel. The test then reads the
 * channel message list, the PluginBus posts and the medal entry in each message's tail map. The
 * request responder records each outgoing follow report and replays it as a broadcast, so the
 * user's own follow travels the same path. A report is expected once per anchor per channel visit.
 */
package com.teldafen.mobile.oppo.core.subscribe

import org.junit.After
import com.duowan.mobile.entlive.events.IGiftClient_onAddChannelChatMessage_EventArgs
import com.teldafen.mobile.oppo.example.OppoHost
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.ui.subscribebroadcast.ISubscribeBroadcastCore
import com.yy.mobile.yyprotocol.core.Pack
import com.yy.mobile.yyprotocol.core.Unpack
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.medal.PenetrateInfoEntry
import com.yymobile.core.user.UserInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OppoSubscribeBroadcastCoreImplTest {
    /**
     * Stops the shared host after each test; the call goes through the class, so host state is not
     * tied to the instance a test created.
     */
    @After
    fun stopHost() {
        OppoHost.stopRunning()
    }


    /**
     * Uids go in as strings and idolNick is fixed; idle() lets queued main-thread work run so the
     * caller can assert right after.
     */
    private fun OppoHost.follow(idol: Long, fans: Long, fansNick: String, nobleLevel: String = "0", extInfo: String? = null) {
        val json = JSONObject().put("idolUid", "$idol").put("fansUid", "$fans").put("fansNick", fansNick)
                .put("idolNick", "idol").put("nobellevel", nobleLevel)
        // With null the key is absent, which differs from the empty object used for the second
        // follow below.
        extInfo?.let { json.put("extInfo", it) }
        ent.push(OppoSubscribeBroadcastProtocol.PMobileSubscribeBroadcastRsp::class.java, Pack().push(json.toString()).toBytes())
        idle()
    }

    @Test
    fun followsOfTheTopMicAnchorBecomeChannelMessagesAndTheOwnFollowIsReportedOnce() {
        val anchor = 55801L
        val host = OppoHost(uid = 40004L, nick = "me").start()
        host.small.vulgarTag = 10
        host.user.putUserInfo(UserInfo().apply { userId = anchor; nickName = "主播甲" })
        host.user.putUserInfo(UserInfo().apply { userId = 40004L; nickName = "我" })
        val sent = mutableListOf<String>()
        // Each follow report is decoded, recorded as "idol fans fansNick idolNick" and replayed as
        // a broadcast; the lambda returns null instead of reply bytes.
        host.ent.setResponder(OppoSubscribeBroadcastProtocol.PMobileSubscribeBroadcastReq::class.java) { bytes ->
            val json = JSONObject(Unpack(bytes).popString())
            sent.add("${json["idolUid"]} ${json["fansUid"]} ${json["fansNick"]} ${json["idolNick"]}")
            host.follow(json.getString("idolUid").toLong(), json.getString("fansUid").toLong(), json.getString("fansNick"))
            null
        }
        val posted = mutableListOf<String>()
        PluginBus.get().register(IGiftClient_onAddChannelChatMessage_EventArgs::class.java).subscribe { posted.add(it.msg.nickname + it.msg.text) }
        host.join(87101L, 87102L, anchor)

        host.follow(anchor, 7101L, "粉丝一", nobleLevel = "3", extInfo = """{"UserMedalWallKey":7}""")
        host.follow(anchor, 7102L, "粉丝二", nobleLevel = "12", extInfo = "{}")
        // 55899 is not on the top mic, so this follow must not reach the channel.
        host.follow(55899L, 7103L, "别的主播的粉丝")
        assertEquals(listOf("粉丝一 关注了主播", "粉丝二 关注了主播"), host.channel.messages.map { it.nickname + it.text })
        assertEquals(posted, host.channel.messages.map { it.nickname + it.text })
        val medals = host.channel.messages.map { (it.tailMap["medal"] as PenetrateInfoEntry).let { e -> "${e.userMedalWallMaxPriorityId}/${e.nobleLevel}" } }
        // An extInfo of {} yields 0/0 even though the noble level sent was "12".
        assertEquals(listOf("7/3", "0/0"), medals)

        val core = ICoreManagerBase.getCore(ISubscribeBroadcastCore::class.java)
        // Feedback for an anchor off the top mic sends nothing, and the repeat for the anchor is
        // dropped; the nicks come from the user infos put above, not the host nick "me".
        core.subscribeSuccessFeedBack("55899")
        core.subscribeSuccessFeedBack("$anchor")
        core.subscribeSuccessFeedBack("$anchor")
        assertEquals(listOf("$anchor 40004 我 主播甲"), sent)
        // Leaving and rejoining clears the once-only guard, so this feedback sends a second
        // report.
        host.channel.leave()
        host.join(87101L, 87102L, anchor)
        core.subscribeSuccessFeedBack("$anchor")
        assertEquals(2, sent.size)
    }
}

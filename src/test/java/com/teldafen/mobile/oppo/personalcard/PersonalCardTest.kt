/*
 * Tests the personal card opened from the audience list and through the channel controller core.
 * room() starts a host with a newly built subscribe core and fake responders, then joins the
 * anchor's room. The responders serve audience totals 19999 and 9999, profiles built from the
 * requested uid and pushed back, and a fans count of 321. Helpers collect visible texts, pump the
 * looper, poll for io-thread results, and find or dismiss the card by tag. The tests cover
 * following and unfollowing, anchor-only lines, stage names, contribution formatting, the network
 * and login checks on follow, and the private chat and report actions.
 */
package com.teldafen.mobile.oppo.personalcard

import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.core.IOppoSubscribeCore
import com.teldafen.mobile.oppo.core.subscribe.OppoSubscribeCoreImpl
import com.teldafen.mobile.oppo.dialog.OppoNoticeDialogFragment
import com.teldafen.mobile.oppo.example.OppoHost
import com.teldafen.mobile.oppo.privatechat.OppoPrivateChatComponent
import com.teldafen.mobile.oppo.report.OppoReportTypeDialog
import com.yy.android.sniper.api.darts.Darts
import com.yy.android.sniper.api.darts.DartsApi
import com.yy.android.sniper.api.darts.DartsFactory
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.channel.core.AbsChannelControllerCore
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.ui.privatechat.AbstractPrivateChatComponent
import com.yy.mobile.util.NetworkUtils
import com.yy.mobile.yyprotocol.core.ByteString
import com.yy.mobile.yyprotocol.core.Uint32
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.profile.ProfileProtocol
import com.yymobile.core.user.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import protocol.server.nano.OppoAudienceList

@RunWith(RobolectricTestRunner::class)
class PersonalCardTest {
    @After
    fun stopHost() {
        OppoHost.stopRunning()
    }

    private val anchor = 55701L

    /**
     * Texts are collected depth-first in child order, and a hidden subtree is skipped whole, so
     * expectations list exactly the visible labels from top to bottom.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> if (view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Idling twice also runs tasks queued while the first pass was running, before assertions read
     * the views.
     */
    private fun OppoHost.settle() = repeat(2) { idle() }

    /** Waits for the fans count, which the profile core fetches on an io thread. */
    private fun OppoHost.until(done: () -> Boolean) {
        // Polls every 10 ms for up to 5 seconds, idling each time. On timeout it returns quietly
        // and leaves the failure to the next assertion.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(10).also { idle() }
    }

    private fun OppoHost.card() = activity.supportFragmentManager.findFragmentByTag("OppoPersonalCardComponent") as OppoPersonalCardComponent?

    private fun OppoPersonalCardComponent.tap(id: Int) = view!!.findViewById<View>(id).performClick()

    /**
     * Idling after dismiss removes the fragment before the next card is looked up by the same tag.
     */
    private fun OppoHost.closeCard() = card()!!.dismiss().also { idle() }

    /** A room with an audience list, profiles and fans counts served from this input; follows kept by a fresh process's core. */
    private fun room(): OppoHost {
        val host = OppoHost(uid = 40001L, nick = "me").start()
        // The subscribe core resolves to a newly built implementation, so follow state comes from
        // that core and the host's subscribe fake.
        DartsApi.init(object : DartsFactory {
            override fun getDartsMap(): Map<Class<*>, Darts> = mapOf(IOppoSubscribeCore::class.java to Darts(true) { OppoSubscribeCoreImpl() })
            override fun getDartsFactoryName() = "fresh"
        })
        host.answer(OppoAudienceList.PAudienceListReq::class.java) {
            OppoAudienceList.PAudienceListRsp().apply {
                audienceList = arrayOf(7001L to 19999L, 7002L to 9999L).map { (u, c) ->
                    OppoAudienceList.AudienceItem().apply { uid = u; consumeTotal = c }
                }.toTypedArray()
            }
        }
        // The profile arrives as a push on the ent channel; the responder returns null, so no
        // direct reply is sent.
        host.ent.setResponder(ProfileProtocol.UserInfoReq::class.java) { bytes ->
            val uid = ProfileProtocol.UserInfoReq().apply { unString(ByteString(bytes)) }.uid.toLong()
            val bs = ByteString()
            ProfileProtocol.UserInfoRsp().apply {
                // Only the anchor uid gets the anchor flag. Its card shows fans and sign lines,
                // while other cards show the weekly contribution instead.
                isAnchor = Uint32(if (uid == anchor) 1 else 0)
                userinfo = hashMapOf("uid" to "$uid", "nick" to "nick$uid", "sex" to "1", "sign" to "hi from $uid", "logo" to "")
            }.toString(bs)
            host.ent.push(ProfileProtocol.UserInfoRsp::class.java, bs.bytes)
            null
        }
        host.ent.setResponder(ProfileProtocol.FansNumReq::class.java) { bytes ->
            val req = ProfileProtocol.FansNumReq().apply { unString(ByteString(bytes)) }
            ByteString().also { ProfileProtocol.FansNumRsp().apply { anchorId = req.anchorId; count = Uint32(321) }.toString(it) }.bytes
        }
        // 7002 gets a stage name in reserve1, which its card shows in place of the profile nick.
        host.user.putUserInfo(UserInfo().apply { userId = 7002L; reserve1 = "艺名" })
        host.buildRoom().join(87001L, 87002L, anchor)
        host.settle()
        return host
    }

    /**
     * Network availability is restored even when a test fails while it is switched off.
     */
    @After
    fun online() = NetworkUtils.setNetworkAvailable(true)

    @Test
    fun cardFromAudienceListAndChannelControllerShowsProfileAndFollowState() {
        val host = room()
        host.activity.findViewById<RecyclerView>(R.id.rv_audience_list).getChildAt(0).performClick()
        host.settle()
        var card = host.card()!!
        // Row 0 is 7001 because 19999 outranks 9999. Its card shows the contribution and no fans
        // or sign, since 7001 is not the anchor.
        assertEquals(listOf("nick7001", "本周贡献 1.99万", "举报", "关注", "私聊"), texts(card.view!!))

        card.tap(R.id.tv_subscribe)
        host.settle()
        assertEquals("已关注", card.view!!.findViewById<TextView>(R.id.tv_subscribe).text)
        // The follow request records 7001 and a JSON of the profile's nick and logo.
        assertEquals("1 7001 {\"nick\":\"nick7001\",\"logo\":\"\"}", host.subscribe.requests.last())

        Thread.sleep(500) // the follow button takes one tap per half second
        // A tap on an already followed user opens a confirmation dialog instead of unfollowing.
        // Only the positive button unfollows and clears the followed set.
        card.tap(R.id.tv_subscribe)
        host.idle()
        val notice = host.activity.supportFragmentManager.findFragmentByTag("VivoNoticeDialogFragment") as OppoNoticeDialogFragment
        assertEquals(listOf("确定不再关注吗？", "取消", "不再关注"), texts(notice.view!!))
        notice.view!!.findViewById<View>(R.id.tv_positive).performClick()
        host.settle()
        assertEquals("关注", card.view!!.findViewById<TextView>(R.id.tv_subscribe).text)
        assertEquals(emptySet<String>(), host.subscribe.followed)
        host.closeCard()

        // Seeding followed before opening shows the card reading its initial follow state from the
        // subscribe fake.
        host.subscribe.followed.add("$anchor")
        val controller = ICoreManagerBase.getCore(AbsChannelControllerCore::class.java)
        assertTrue(controller.showPersonalCard(anchor, true, 3, host.activity.supportFragmentManager, false, ""))
        host.until { host.card()?.view?.let { "粉丝 321" in texts(it) } == true }
        card = host.card()!!
        assertEquals(listOf("nick$anchor", "粉丝 321", "hi from $anchor", "举报", "已关注", "私聊"), texts(card.view!!))
        // A profile sex of "1" yields the male icon.
        assertEquals(R.drawable.ic_sex_male, shadowOf(card.view!!.findViewById<ImageView>(R.id.iv_user_sex).drawable).createdFromResId)
        host.closeCard()

        // While another activity is current, showPersonalCard still returns true but no card
        // appears in the host's fragment manager.
        GlobalActivityManager.setCurrentActivity(Robolectric.buildActivity(FragmentActivity::class.java).create().get())
        assertTrue(controller.showPersonalCard(7002L, false, 3, host.activity.supportFragmentManager, false, ""))
        host.settle()
        assertNull(host.card())
        GlobalActivityManager.setCurrentActivity(host.activity)
        // Back on the host activity the card opens. It names 7002 by stage name and shows 9999
        // unscaled.
        controller.showPersonalCard(7002L, false, 3, host.activity.supportFragmentManager, false, "")
        host.settle()
        assertEquals(listOf("艺名", "本周贡献 9999"), texts(host.card()!!.view!!).take(2))
    }

    @Test
    fun weeklyContributionFormatAndActionsCheckNetworkAndLoginThenReportOrOpenPrivateChat() {
        val host = room()
        val controller = ICoreManagerBase.getCore(AbsChannelControllerCore::class.java)
        fun open(): OppoPersonalCardComponent {
            controller.showPersonalCard(7001L, false, 3, host.activity.supportFragmentManager, false, "")
            host.settle()
            return host.card()!!
        }
        val card = open()
        // Values below 10000 print as they are. From 10000 up they are divided by 10000 with two
        // decimals, truncated: 19999 gives 1.99 and 123456 gives 12.34, not 2.00 and 12.35.
        val shown = listOf(0L, 9999L, 10000L, 19999L, 123456L).map {
            card.setWeeklyContribution(it)
            card.view!!.findViewById<TextView>(R.id.tv_weekly_contribution).text.toString()
        }
        assertEquals(listOf("本周贡献 0", "本周贡献 9999", "本周贡献 1.00万", "本周贡献 1.99万", "本周贡献 12.34万"), shown)
        host.closeCard()

        // With the network off, the follow tap shows the network toast and closes the card.
        NetworkUtils.setNetworkAvailable(false)
        open().tap(R.id.tv_subscribe)
        host.settle()
        assertEquals("网络不给力，请稍后再试", ShadowToast.getTextOfLatestToast())
        assertNull(host.card())
        NetworkUtils.setNetworkAvailable(true)
        // While logged out, the follow tap closes the card and sends no subscribe request. Logging
        // back in restores the user for the steps below.
        LoginUtil.logout()
        open().tap(R.id.tv_subscribe)
        host.settle()
        assertNull(host.card())
        assertTrue(host.subscribe.requests.isEmpty())
        LoginUtil.login(40001L, "me", "open-40001")

        // A chat click listener that returns true consumes the tap, so no chat fragment opens.
        // Once the listener is cleared, the tap opens one under its tag.
        AbstractPrivateChatComponent.AbstractPrivateIsShowTag = false
        host.privateChat.setChatClickListener { true }
        open().tap(R.id.tv_private_chat)
        host.idle()
        assertNull(host.activity.supportFragmentManager.findFragmentByTag("OppoPrivateChatCompoennt"))
        host.privateChat.setChatClickListener(null)
        open().tap(R.id.tv_private_chat)
        host.idle()
        assertTrue(host.activity.supportFragmentManager.findFragmentByTag("OppoPrivateChatCompoennt") is OppoPrivateChatComponent)

        // Report closes the card and shows the report-type dialog.
        open().tap(R.id.tv_report)
        host.idle()
        assertNull(host.card())
        assertTrue(ShadowDialog.getLatestDialog() is OppoReportTypeDialog && ShadowDialog.getLatestDialog().isShowing)
    }
}

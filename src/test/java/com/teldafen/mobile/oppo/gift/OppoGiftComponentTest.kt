/*
 * Tests the gift panel reached through the gift bead of the expand component's necklace. It also
 * holds fixtures that the other gift tests in the package share. giftRoom clears the singleton
 * recorders and gift config and installs ten paid gifts. It then builds a host, lets the caller
 * add server answers and joins a channel with anchor 55 on the top mic. openPanel clicks the bead
 * and fetches the panel from the expand component's child fragments, while serve keeps server
 * traffic in-process by decoding each request and encoding the reply. The tests cover paging,
 * selection, amount lists, sending with its checks, balance display, the package tab, the combo
 * strip and AR lock levels.
 */
package com.teldafen.mobile.oppo.gift

import org.junit.After
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.duowan.mobile.entlive.events.IArGiftClient_onArGiftLockStatus_EventArgs
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.api.YY2OPRechargeAction
import com.teldafen.mobile.oppo.component.OppoInteractiveExpandComponent
import com.teldafen.mobile.oppo.component.`OppoInteractiveExpandComponent$$ARouter$$Autowired`
import com.teldafen.mobile.oppo.example.OppoHost
import com.yy.mobile.RxBus
import com.yy.mobile.baseapi.YY2OPQueryBalanceCallBack
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.necklace.BeadsId
import com.yy.mobile.liveapi.necklace.Necklace
import com.yy.mobile.pay.PayComponentDelegation
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUISelected_EventArgs
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.ui.gift.ArGiftListAdapter.ArAmountInfo
import com.yy.mobile.util.NetworkUtils
import com.yy.mobile.util.pref.CommonPref
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.yyprotocol.core.ByteString
import com.yymobile.core.ent.protos.IEntProtocol
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.gift.GiftConfigParser
import com.yymobile.core.gift.IGiftCore
import com.yymobile.core.gift.QueryFreeGiftReq
import com.yymobile.core.gift.QueryFreeGiftRsp
import com.yymobile.core.gift.SendFreeGiftReq
import com.yymobile.core.gift.SendFreeGiftRsp
import com.yymobile.core.gift.SendPaidGiftReq
import com.yymobile.core.gift.SendPaidGiftRsp
import com.yymobile.core.gift.config.bean.GiftConfigBean
import kotlinx.android.synthetic.main.op_live_gift_component_layout.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import protocol.server.nano.OppoAudienceList
import java.lang.ref.WeakReference

/** Answers one Pack request class of the live server with the reply made from the decoded request. */
internal inline fun <reified Q : IEntProtocol> OppoHost.serve(crossinline reply: (Q) -> IEntProtocol) =
        ent.setResponder(Q::class.java) { bytes ->
            val req = Q::class.java.getDeclaredConstructor().newInstance().apply { unString(ByteString(bytes)) }
            // The request is rebuilt with its no-arg constructor and filled from the raw bytes, so
            // every served class needs one; the reply is written into a fresh ByteString whose
            // bytes go back to the host.
            ByteString().also { reply(req).toString(it) }.bytes
        }

/**
 * Price is type minus 100, so gift 101 costs 1 and 110 costs 10, matching the cell texts checked
 * below; only 103 is big.
 */
internal fun paid(type: Int) = GiftConfigParser.PaidGiftConfigItem().apply { this.type = type; name = "g$type"; price = type - 100; isBig = type == 103 }

/** The room built and channel 1/2 joined with anchor 55 on the mic; gifts 101..110 (103 big, 105 AR), no packages held. */
internal fun giftRoom(setup: OppoHost.() -> Unit = {}): OppoHost {
    NetworkUtils.setNetworkAvailable(true)
    // The recorders are singletons that outlive a test; without the reset, the page and cell
    // remembered from an earlier send would open the panel elsewhere.
    Middleware2OPGiftMgr.instances.mGiftSelectRecorder!!.resetAll()
    Middleware2OPGiftMgr.instances.mPackageRecorder!!.resetAll()
    // Ten paid gifts under key "1" fill two pages at eight per page; 105 is also registered as an
    // AR gift.
    GiftConfigParser.getInstance().setPaidPropsList("1", (101..110).map { paid(it) })
    GiftConfigParser.getInstance().addArGift(105)
    val host = OppoHost()
    // Default empty audience-list answer; setup runs next and may replace it, as the send test
    // does to count requests.
    host.answer(OppoAudienceList.PAudienceListReq::class.java) { OppoAudienceList.PAudienceListRsp() }
    host.setup()
    // Free gifts are cleared after joining, so the package tab is empty unless a test serves a
    // query.
    return host.start().buildRoom().join(1L, 2L, 55L).also { ICoreManagerBase.getCore(IGiftCore::class.java).giftContainer.setFreeGift(emptyList()) }
}

/**
 * single() throws unless exactly one expand component is attached.
 */
internal fun OppoHost.expand() = activity.supportFragmentManager.fragments.filterIsInstance<OppoInteractiveExpandComponent>().single()

/**
 * The bead is the only ImageView among the component view's direct children.
 */
internal fun OppoHost.giftBead() = (expand().view as ViewGroup).let { v -> (0 until v.childCount).map { v.getChildAt(it) } }
        .filterIsInstance<ImageView>().single()

/**
 * idle() lets the show transaction commit before the lookup; the cast fails if no panel was added.
 */
internal fun OppoHost.openPanel(): OppoGiftComponent {
    giftBead().performClick()
    idle()
    return expand().childFragmentManager.findFragmentByTag("OppoGiftComponent") as OppoGiftComponent
}

/**
 * Walks depth first and keeps only shown, non-empty TextViews, so hidden labels do not count.
 */
internal fun texts(view: View): List<String> = when (view) {
    is TextView -> if (view.isShown && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

@RunWith(RobolectricTestRunner::class)
class OppoGiftComponentTest {
    @After
    fun stopHost() {
        OppoHost.stopRunning()
    }


    /**
     * A view whose tag is a page view holder is one gift cell; the walk stops there instead of
     * descending into it.
     */
    private fun cells(view: View): List<View> = if (view.tag is OPGiftPageViewHolder) listOf(view)
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { cells(g.getChildAt(it)) } } ?: emptyList()

    /**
     * A cell counts as selected unless its background is a ColorDrawable of color 0; the result is
     * -1 when no cell counts.
     */
    private fun selected(pager: View) = cells(pager).map { (it.background as? android.graphics.drawable.ColorDrawable)?.color != 0 }.indexOf(true)

    /**
     * The amount list is the content of the most recent popup window.
     */
    private fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView

    @Test
    fun necklaceBeadsOpenThePanelOnceForALoggedInUserOrHideWhenDisabled() {
        val host = giftRoom()
        val necklace = host.expand().view!!
        assertEquals(View.VISIBLE, necklace.visibility)
        // The necklace holds the gift bead with its icon, and "更多" is its only visible text.
        assertTrue(Necklace.of(host.activity).beads[BeadsId.GIFT_ICON] is OPGiftBead)
        assertEquals(R.drawable.op_ic_gift_mi, shadowOf(host.giftBead().drawable).createdFromResId)
        assertEquals(listOf("更多"), texts(necklace))

        LoginUtil.logout()
        // While logged out, a click adds no panel.
        host.giftBead().performClick()
        assertNull(host.expand().childFragmentManager.findFragmentByTag("OppoGiftComponent"))
        LoginUtil.login(host.uid, host.nick, "open")
        // This click plus the one inside openPanel still leave a single panel fragment.
        host.giftBead().performClick()
        val panel = host.openPanel()
        assertEquals(listOf(panel), host.expand().childFragmentManager.fragments)
        assertTrue(panel.dialog!!.isShowing)
        assertTrue(host.giftUi.isGiftComponentShow)

        // The autowired injector copies the enableNecklace argument into the component before it
        // is added.
        val off = OppoInteractiveExpandComponent().apply { arguments = Bundle().apply { putBoolean("enableNecklace", false) } }
        `OppoInteractiveExpandComponent$$ARouter$$Autowired`().inject(off)
        host.activity.supportFragmentManager.beginTransaction().add(off, "off").commitNow()
        assertEquals(View.GONE, off.view!!.visibility)
        // Adding a disabled component empties the activity's shared necklace and removes the bead
        // views of the first component too.
        assertTrue(Necklace.of(host.activity).beads.isEmpty())
        assertEquals(0, (necklace as ViewGroup).childCount)
    }

    @Test
    fun panelPagesSelectionAmountSendBalanceAndRecharge() {
        val sent = mutableListOf<String>()
        var audienceRequests = 0
        val host = giftRoom {
            // Each paid send is recorded as type, target uid, count and sidType, and answered with
            // result 0.
            serve<SendPaidGiftReq> { sent.add("${it.type} ${it.toUid} ${it.num} ${it.sidType}"); SendPaidGiftRsp().apply { result = 0 } }
            answer(OppoAudienceList.PAudienceListReq::class.java) { audienceRequests++; OppoAudienceList.PAudienceListRsp() }
        }
        val selections = RxBus.getDefault().register(IGiftUIListener_onGiftUISelected_EventArgs::class.java).map { it.giftItem.type }.test()
        val panel = host.openPanel()
        val pager = panel.gift_selector_viewpager
        // Ten gifts at eight per page make two pages.
        assertEquals(2, pager.adapter!!.count)
        assertEquals(listOf("g101", "1水晶"), texts(cells(pager)[0]))
        // Cell 2 is gift 103, the big one, so only it shows the image tag; cell 4 is the AR gift
        // 105.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(0, 2).map { cells(pager)[it].findViewById<View>(R.id.image_tag).visibility })
        assertEquals(View.VISIBLE, cells(pager)[4].findViewById<View>(R.id.op_jiaobiao_argift).visibility)
        assertEquals(View.GONE, cells(pager)[0].findViewById<View>(R.id.op_jiaobiao_argift).visibility)
        assertEquals(0, selected(pager))
        // The balance stays blank until the recharge action answers.
        assertEquals("", panel.tvBlance.text.toString())

        cells(pager)[2].performClick()
        assertEquals(2, selected(pager))
        // A big gift disables the amount button.
        assertFalse(panel.btnAmount.isClickable)
        pager.setCurrentItem(1)
        assertEquals(listOf("g109", "9水晶", "g110", "10水晶"), texts(pager))
        cells(pager)[1].performClick()
        pager.setCurrentItem(0)
        // Picking gift 110 on page two leaves page one with no selected cell.
        assertEquals(-1, selected(pager))
        // The first event is the default selection of 101, followed by 103 and 110.
        assertEquals(listOf(101, 103, 110), selections.values())

        panel.btnAmount.performClick()
        // Among the seven paid amounts, popup position 2 is 30.
        assertEquals(listOf(1, 10, 30, 66, 188, 520, 1314), (0 until popup().count).map { popup().adapter.getItem(it) })
        popup().performItemClick(null, 2, 2L)
        assertEquals("30", panel.btnAmount.text.toString())

        panel.tvRecharge.performClick()
        panel.tvBlance.performClick()
        // Both the recharge and the balance labels ask for the pay dialog.
        assertEquals(2, PayComponentDelegation.instances.payDialogRequests)

        val before = audienceRequests
        panel.sendGiftBtn.performClick()
        host.idle()
        // Gift 110 goes to anchor 55 with count 30 and sidType 1.
        assertEquals(listOf("110 55 30 1"), sent)
        assertEquals(30, CommonPref.instance().getInt(OppoGiftComponent.LAST_AMOUNT_KEY, 0))
        // Sending also refreshes the audience list.
        assertTrue(audienceRequests > before)
        // After sending, the panel is removed and the gift UI flag cleared.
        assertTrue(host.expand().childFragmentManager.fragments.isEmpty())
        assertFalse(host.giftUi.isGiftComponentShow)

        // Fourteen digits are cut to the first twelve plus "...".
        host.recharge.balance = 12345678901234L
        val again = host.openPanel()
        // The panel reopens on the page, cell and amount of the last send: page 1, gift 110, 30.
        assertEquals(1, again.gift_selector_viewpager.currentItem)
        assertEquals(1, selected(again.gift_selector_viewpager))
        assertEquals("30", again.btnAmount.text.toString())
        assertEquals("123456789012...", again.tvBlance.text.toString())
    }

    @Test
    fun aBalanceAnsweredLaterStillShows() {
        val host = giftRoom()
        // The action holds the callback only weakly, so the panel must keep it reachable for a
        // late answer to arrive.
        var answer: WeakReference<YY2OPQueryBalanceCallBack>? = null
        ApiBridge.register(YY2OPRechargeAction::class.java) {
            object : YY2OPRechargeAction {
                override fun queryBalances(activity: Activity, callback: WeakReference<YY2OPQueryBalanceCallBack>) { answer = callback }
            }
        }
        val panel = host.openPanel()
        // Several collection rounds would clear the reference if nothing else held it.
        repeat(3) { System.gc(); Thread.sleep(20) }
        // Result code 0 with a balance of 880.
        answer!!.get()!!.onResult(0, 880L)
        assertEquals("880", panel.tvBlance.text.toString())
    }

    @Test
    fun sendChecksNetworkSelectionLoginAndMicInTurn() {
        val sent = mutableListOf<Int>()
        val host = giftRoom { serve<SendPaidGiftReq> { sent.add(it.type); SendPaidGiftRsp() } }
        // With no paid gifts, nothing can be selected.
        GiftConfigParser.getInstance().setPaidPropsList("1", emptyList())
        var panel = host.openPanel()
        // The network is checked first; with it off, the network toast shows even though no gift
        // is selected.
        NetworkUtils.setNetworkAvailable(false)
        panel.sendGiftBtn.performClick()
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast())
        NetworkUtils.setNetworkAvailable(true)
        panel.sendGiftBtn.performClick()
        // Then the selection check.
        assertEquals("请选择您要赠送的礼物", ShadowToast.getTextOfLatestToast())
        panel.dismiss()
        host.idle()

        GiftConfigParser.getInstance().setPaidPropsList("1", listOf(paid(101)))
        panel = host.openPanel()
        LoginUtil.logout()
        panel.sendGiftBtn.performClick()
        // Then login, checked once a gift is present.
        assertEquals("你未登录哦~", ShadowToast.getTextOfLatestToast())
        LoginUtil.login(host.uid, host.nick, "open")
        // Top mic 0 means nobody is on the mic; the test idles before reading this toast.
        host.channel.setCurrentTopMicId(0L)
        panel.sendGiftBtn.performClick()
        host.idle()
        assertEquals("当前麦序没有人", ShadowToast.getTextOfLatestToast())
        // None of the failed checks reached the server.
        assertTrue(sent.isEmpty())
    }

    @Test
    fun packagesTabQueriesShowsAndSendsFreeGifts() {
        (201..210).forEach { t -> GiftConfigParser.getInstance().putFreeGiftConfig(GiftConfigParser.FreeGiftConfigItem().apply { type = t; name = "f$t" }) }
        // The serve lambda reads held when answering, so reassigning it changes later query
        // replies.
        var held = mapOf<Int, Int>()
        val sent = mutableListOf<String>()
        val host = giftRoom {
            serve<QueryFreeGiftReq> { QueryFreeGiftRsp().apply { freeGifts.putAll(held) } }
            // Result 2 with an empty message yields the same toast as error code 2 in the module
            // test.
            serve<SendFreeGiftReq> { sent.add("${it.type} ${it.toUid} ${it.num}"); SendFreeGiftRsp().apply { result = 2; errorMsg = "" } }
        }
        var panel = host.openPanel()
        panel.rgTablebar.check(R.id.package_radbtn)
        host.idle()
        // With no free gifts held, the empty area shows.
        assertEquals(View.VISIBLE, panel.package_empty_are.visibility)
        panel.dismiss()
        host.idle()

        // 202 has none held, so the page skips it and 203 follows 201.
        held = mapOf(201 to 3, 202 to 0, 203 to 40) + (204..210).associateWith { 1 }
        panel = host.openPanel()
        panel.rgTablebar.check(R.id.package_radbtn)
        host.idle()
        assertEquals(View.GONE, panel.package_empty_are.visibility)
        assertEquals(listOf("f201", "数量 3", "f203", "数量 40"), texts(panel.package_selector_viewpager).take(4))
        cells(panel.package_selector_viewpager)[1].performClick()
        panel.btnAmount.performClick()
        // For 40 held the amounts are 1, 10 and 30, so position 1 is 10.
        popup().performItemClick(null, 1, 1L)
        panel.sendGiftBtn.performClick()
        host.idle()
        assertEquals(listOf("203 55 10"), sent)
        assertEquals("你赠送的对象不在首麦", ShadowToast.getTextOfLatestToast())
        // The package recorder keeps position 1 even though the server answered with an error
        // result.
        assertEquals(1, Middleware2OPGiftMgr.instances.mPackageRecorder!!.lastSendPosition)
    }

    @Test
    fun switchingTabsShowsTheAmountThatIsSent() {
        GiftConfigParser.getInstance().putFreeGiftConfig(GiftConfigParser.FreeGiftConfigItem().apply { type = 201; name = "f201" })
        val sent = mutableListOf<String>()
        val host = giftRoom {
            serve<QueryFreeGiftReq> { QueryFreeGiftRsp().apply { freeGifts[201] = 15 } }
            serve<SendPaidGiftReq> { sent.add("${it.type} ${it.num}"); SendPaidGiftRsp() }
        }
        val panel = host.openPanel()
        fun tab(id: Int) = panel.rgTablebar.findViewById<View>(id).performClick().also { host.idle() }
        // Cell 1 is gift 102; popup position 2 is 30.
        cells(panel.gift_selector_viewpager)[1].performClick()
        panel.btnAmount.performClick()
        popup().performItemClick(null, 2, 2L)
        tab(R.id.package_radbtn)
        // With 15 of gift 201 held, the package tab shows 15 instead of the 30 picked on the paid
        // tab.
        assertEquals("15", panel.btnAmount.text.toString())
        tab(R.id.gift_radbtn)
        // On return, the paid tab shows 1, not the 30 picked before.
        assertEquals("1", panel.btnAmount.text.toString())
        panel.btnAmount.performClick()
        popup().performItemClick(null, 2, 2L)
        tab(R.id.package_radbtn)
        // The package tab now shows 1 as well.
        assertEquals("1", panel.btnAmount.text.toString())
        tab(R.id.gift_radbtn)
        panel.sendGiftBtn.performClick()
        host.idle()
        // The send uses 1, the amount the button showed, not either 30 picked earlier.
        assertEquals(listOf("102 1"), sent)
    }

    @Test
    fun aComboGiftPickedInBothTabsShowsItsStripOnce() {
        // A config bean with this business value marks a gift as combo-effect.
        val combo = GiftConfigBean().apply { business = OppoGiftComponent.ComboEffectGiftType }
        GiftConfigParser.getInstance().putFreeGiftConfig(GiftConfigParser.FreeGiftConfigItem().apply { type = 201; name = "f201" })
        listOf(102, 201).forEach { GiftConfigParser.getInstance().putGiftConfigBean(it, combo) }
        val host = giftRoom { serve<QueryFreeGiftReq> { QueryFreeGiftRsp().apply { freeGifts[201] = 2 } } }
        val panel = host.openPanel()
        fun tab(id: Int) = panel.rgTablebar.findViewById<View>(id).performClick().also { host.idle() }
        // The finally restores plain beans because the config parser is a singleton that later
        // tests read.
        try {
            cells(panel.gift_selector_viewpager)[1].performClick()
            tab(R.id.package_radbtn)
            cells(panel.package_selector_viewpager)[0].performClick()
            tab(R.id.gift_radbtn)
        } finally {
            listOf(102, 201).forEach { GiftConfigParser.getInstance().putGiftConfigBean(it, GiftConfigBean()) }
        }
        // Picking combo gifts in both tabs still shows the strip text once.
        assertEquals(listOf("连送礼物可升级特效"), texts(panel.OpGiftComponet).filter { it.startsWith("连送") })
    }

    @Test
    fun aPageBoundWithNoGiftsShowsEmptyCells() {
        val host = giftRoom()
        // An empty select callback is set before the page is added.
        val page = OppoGiftPageViewFragment.newInstance(OppoGiftComponent.PACKAGE_TYPE, 0).apply { onGiftSelectCallBack { _, _ -> } }
        host.activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        host.idle()
        // A page with no gifts still lays out eight cells, all without text.
        assertEquals(8, cells(page.view!!).size)
        assertEquals(emptyList<String>(), texts(page.view!!))
    }

    @Test
    fun arGiftAmountListLockPageAndAnchorPermission() {
        val sent = mutableListOf<String>()
        val host = giftRoom { serve<SendPaidGiftReq> { sent.add("${it.type} ${it.num}"); SendPaidGiftRsp() } }
        // Posts the lock status for gift 105 and anchor 55 at the given level, with 7 and the
        // extend map.
        fun lockStatus(level: Int, extend: Map<String, String>?) =
                PluginBus.get().post(IArGiftClient_onArGiftLockStatus_EventArgs(105, 55L, level, 7, extend)).also { host.idle() }
        // The expected lock page carries the level and a set count of 7 in its query.
        fun lockPage(level: Int) = "http://web.act.example/group_act/argift/mobile.html?lockLevel=$level&curLevelGiftSetNum=7"

        var panel = host.openPanel()
        cells(panel.gift_selector_viewpager)[4].performClick()
        lockStatus(3, mapOf("isAnchorPermitted" to "no"))
        panel.sendGiftBtn.performClick()
        host.idle()
        // When the anchor is not permitted, sending toasts and nothing is sent.
        assertEquals("当前主播设备或版本不支持播放特效，赠送失败", ShadowToast.getTextOfLatestToast())
        // Two lock queries for anchor 55 and gift 105 are expected by this point.
        assertEquals(listOf("arLock 55 105", "arLock 55 105"), host.small.requests.filter { it.startsWith("arLock") })
        assertTrue(sent.isEmpty())

        panel = host.openPanel()
        lockStatus(3, mapOf("isAnchorPermitted" to "true"))
        panel.btnAmount.performClick()
        (popup().adapter as OPArGiftListAdapter).setAmountList(listOf(ArAmountInfo(9, "nine", false), ArAmountInfo(99, "locked", true)))
        // Two AR amounts are set, the second locked; positions 1 and 2 are the rows checked.
        val rows = (1..2).map { popup().adapter.getView(it, null, popup()) }
        // The locked row hides its amount text but keeps its space, and shows the lock icon.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), rows.map { it.findViewById<View>(R.id.tv_amount).visibility })
        assertEquals(listOf(View.GONE, View.VISIBLE), rows.map { it.findViewById<View>(R.id.iv_lock).visibility })
        popup().performItemClick(null, 2, 2L)
        // Clicking the locked row opens the lock page for the current level 3.
        assertEquals(lockPage(3), CoreApiManager.getInstance().lastOpened)
        lockStatus(4, mapOf("isAnchorPermitted" to "true"))
        // After level 4 is reported, position 0 opens the lock page for level 4.
        popup().performItemClick(null, 0, 0L)
        assertEquals(lockPage(4), CoreApiManager.getInstance().lastOpened)
        panel.btnAmount.performClick()
        popup().performItemClick(null, 1, 1L)
        // Position 1 is the unlocked amount 9, which the send then uses.
        assertEquals("9", panel.btnAmount.text.toString())
        panel.sendGiftBtn.performClick()
        host.idle()
        assertEquals(listOf("105 9"), sent)
    }
}

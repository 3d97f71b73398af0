/*
 * Builds a host with a room joined to a channel and drives the bottom slide-in menu fragment
 * stored under the tag OppoBottomExpandFunctionsComponent. The panel sits in a parent slot, and
 * the slot's visibility shows whether the menu is open. The menu button on host.basicFunction
 * opens it, and tapping an item or the empty area closes it. The tests check the four items'
 * order, width and actions. They also check that opening twice sends one livePush request, that
 * bus events keep the same adapter, and that unread private messages toggle the first item's red
 * dot both in the view and in host.basicFunction.
 */
package com.teldafen.mobile.oppo.component

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.duowan.mobile.entlive.events.IPluginCenterClient_onGetPlugs_EventArgs
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.example.OppoHost
import com.teldafen.mobile.oppo.privatechat.OppoPrivateChatComponent
import com.teldafen.mobile.oppo.report.OppoReportTypeDialog
import com.yy.mobile.RxBus
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.liveapi.basicfunction.ActionConfig
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.ui.basicchanneltemplate.Temp
import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore.OneChatMessage
import com.yy.mobile.util.ScreenUtil
import com.yymobile.core.channel.ChannelInfo
import org.junit.Assert.*
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OppoBottomExpandFunctionsComponentTest {
    @After
    fun stopHost() {
        OppoHost.stopRunning()
    }

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own started
     * host, room and channel join.
     */
    private val host = OppoHost().start().buildRoom().join(87001L, 87002L, 55501L)
    private val panel = host.activity.supportFragmentManager.findFragmentByTag("OppoBottomExpandFunctionsComponent") as OppoBottomExpandFunctionsComponent
    private val slot = panel.view!!.parent as View
    /**
     * This is a getter rather than a stored list: each read takes the current children of
     * vv_function_menus_list, so clicks see the list as it stands after the latest slide-in.
     */
    private val items get() = panel.view!!.findViewById<ViewGroup>(R.id.vv_function_menus_list).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }

    @After
    fun leaveTheRoom() = host.room.onDestroy()

    /**
     * Each open and each click is followed by host.idle(), so work that the tap posts has run
     * before the next check.
     */
    private fun slideIn() {
        host.basicFunction.showSlideFunctionsComponent() // the host's menu button
        host.idle()
    }

    private fun click(title: String) {
        items.first { it.findViewById<TextView>(R.id.bottom_expand_function_title).text == title }.performClick()
        host.idle()
    }

    @Test
    fun slidesInAndRunsItsFourActions() {
        assertEquals(View.GONE, slot.visibility)
        slideIn()
        assertEquals(View.VISIBLE, slot.visibility)
        assertEquals(listOf("私聊", "举报", "反馈", "清屏"), items.map { it.findViewById<TextView>(R.id.bottom_expand_function_title).text.toString() })
        val screen = ScreenUtil.getInstance()
        // Each item takes a quarter of the screen width less 32dp. At 1080 px wide and density 3
        // that is (1080 - 96) / 4 = 246 px; toInt drops the fraction of the dp product before the
        // integer division.
        assertEquals((screen.widthPixels - (32 * screen.density).toInt()) / 4, items[0].layoutParams.width)

        Temp.setCurrentBussinessId("entertainment")
        click("私聊")
        // Tapping an item also closes the panel.
        assertEquals(View.GONE, slot.visibility)
        val chat = host.activity.supportFragmentManager.findFragmentByTag("OppoPrivateChatCompoennt") as OppoPrivateChatComponent
        assertTrue(chat.dialog.isShowing && "51032/0010" in host.statistic.events)
        chat.dismiss()

        // Each action closes the panel, so the menu is slid in again before every click.
        slideIn(); click("举报")
        assertTrue(ShadowDialog.getLatestDialog() is OppoReportTypeDialog && ShadowDialog.getLatestDialog().isShowing)
        slideIn(); click("反馈")
        assertEquals("/PersonalCenter/Feed_Back", ARouter.getInstance().lastPath)
        slideIn(); click("清屏")
        assertTrue(host.basicFunction.isScreenElementsHidden && "51001/0057" in host.statistic.events)
        // With the business id reset and the user logged out, the private-chat item opens login
        // instead of the chat fragment.
        Temp.setCurrentBussinessId("")
        LoginUtil.logout()
        slideIn(); click("私聊")
        assertEquals("login", CoreApiManager.getInstance().lastOpened)
    }

    @Test
    fun showsAndHidesOnceEachAndBuildsTheListOnce() {
        val pushes = host.small.requests.size
        // Opening twice adds exactly one livePush request carrying the host's uid, so the request
        // is sent once rather than once per slide-in.
        slideIn(); slideIn()
        assertEquals(listOf("livePush ${host.uid} 0 0"), host.small.requests.drop(pushes))
        panel.view!!.findViewById<View>(R.id.disappear_empty_view).performClick()
        assertEquals(View.GONE, slot.visibility)
        slideIn()
        // After cancel, a tap on the empty area still leaves the slot hidden, and the empty area
        // itself ends up INVISIBLE.
        panel.view!!.findViewById<View>(R.id.tv_cancel).performClick()
        panel.view!!.findViewById<View>(R.id.disappear_empty_view).performClick()
        assertEquals(View.GONE, slot.visibility)
        assertEquals(View.INVISIBLE, panel.view!!.findViewById<View>(R.id.disappear_empty_view).visibility)

        val adapter = panel.mBasicFunctionAdapter
        PluginBus.get().post(IPluginCenterClient_onGetPlugs_EventArgs())
        RxBus.getDefault().post(IChannelLinkClient_leaveCurrentChannel_EventArgs(ChannelInfo()))
        RxBus.getDefault().post(IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs())
        // Real time has to pass as well as host.idle(), so that any work the three posted events
        // start has a chance to run before the adapter is compared. The same adapter still holding
        // 4 items shows that none of the events rebuilt the list.
        Thread.sleep(1100)
        host.idle()
        assertSame(adapter, panel.mBasicFunctionAdapter)
        assertEquals(4, adapter!!.itemCount)
    }

    @Test
    fun unreadPrivateMessagesShowAndRemoveTheRedDot() {
        // items[0] is the private-chat entry, first in the order checked in the first test; its
        // red dot is tracked in slideMenuRedDots under this tag name.
        val tag = ActionConfig.ActionTag.PRIVATECHAT.getTagName()
        fun dot() = items[0].findViewById<View>(R.id.bottom_expand_function_red_dot).visibility
        host.privateChat.receive(OneChatMessage(7001L, host.uid, "peer", "hi"))
        host.idle()
        assertEquals(View.VISIBLE, dot())
        assertTrue(tag in host.basicFunction.slideMenuRedDots)
        // Resetting the unread count hides the dot as INVISIBLE rather than GONE and removes the
        // tag from slideMenuRedDots.
        host.privateChat.resetUnReadMessageCount()
        host.idle()
        assertEquals(View.INVISIBLE, dot())
        assertTrue(tag !in host.basicFunction.slideMenuRedDots)
    }
}

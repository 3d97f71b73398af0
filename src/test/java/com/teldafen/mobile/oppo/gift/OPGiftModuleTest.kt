/*
 * Tests how the gift module answers bus events. A free-gift send error posted on PluginBus becomes
 * a toast chosen by its code: fixed texts for codes 1, 2 and 9, the code in brackets for others,
 * and a non-empty server message over either. A hide request also goes out on RxBus, and code 0
 * shows nothing. AR gift failures toast their message, and an upgrade shows a long toast and adds
 * a channel message.
 */
package com.teldafen.mobile.oppo.gift

import org.junit.After
import com.teldafen.mobile.oppo.example.OppoHost
import android.widget.Toast
import com.duowan.mobile.entlive.events.IArGiftClient_onArGiftFailNotify_EventArgs
import com.duowan.mobile.entlive.events.IArGiftClient_onArGiftUpgradeNotify_EventArgs
import com.duowan.mobile.entlive.events.IGiftClient_onSendFreeGiftWithError_EventArgs
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IGiftUIListener_onHideImmediately_EventArgs
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OPGiftModuleTest {
    @After
    fun stopHost() {
        OppoHost.stopRunning()
    }


    @Test
    fun freeGiftErrorsToastAndHideTheGiftUiAndArGiftResultsShow() {
        val host = giftRoom()
        val hides = RxBus.getDefault().register(IGiftUIListener_onHideImmediately_EventArgs::class.java).test()
        // Posts the error code with gift 201 and count 1, idles, then reads the latest toast.
        fun freeGiftResult(code: Int, message: String): String? {
            PluginBus.get().post(IGiftClient_onSendFreeGiftWithError_EventArgs(code, 201, 1, message))
            host.idle()
            return ShadowToast.getTextOfLatestToast()
        }
        assertEquals("不能把礼物送给自己哦", freeGiftResult(1, ""))
        assertEquals("你赠送的对象不在首麦", freeGiftResult(2, ""))
        assertEquals("礼物数量不足！", freeGiftResult(9, ""))
        assertEquals("赠送失败(7)", freeGiftResult(7, ""))
        // A non-empty message replaces the code 2 text.
        assertEquals("今天已送完", freeGiftResult(2, "今天已送完"))
        assertTrue(hides.values().isNotEmpty())
        // Code 0 is success, so the toast count must not change.
        val toasts = ShadowToast.shownToastCount()
        freeGiftResult(0, "")
        assertEquals(toasts, ShadowToast.shownToastCount())

        PluginBus.get().post(IArGiftClient_onArGiftFailNotify_EventArgs("AR礼物赠送失败"))
        host.idle()
        assertEquals("AR礼物赠送失败", ShadowToast.getTextOfLatestToast())

        // Level 4 for gift 105, the AR gift set up by giftRoom.
        PluginBus.get().post(IArGiftClient_onArGiftUpgradeNotify_EventArgs(4, 105))
        host.idle()
        assertEquals("AR礼物升级到了 4 级", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
        // The channel copy is prefixed with the sender nick, here viewer.
        assertTrue(host.channel.messages.any { it.text == "viewer 的AR礼物升级到了 4 级" })
    }
}

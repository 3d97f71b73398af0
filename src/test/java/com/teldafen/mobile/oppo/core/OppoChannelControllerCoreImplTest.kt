/*
 * Tests the OPPO channel controller core obtained through ICoreManagerBase. It covers the bottom
 * panel event, starting the replay leave activity, following an anchor through the subscribe core,
 * and the batch follow query for second videos. Requests and events are observed through the host
 * fakes and through RxBus subscriptions.
 */
package com.teldafen.mobile.oppo.core

import org.junit.After
import android.os.Bundle
import com.teldafen.mobile.oppo.core.subscribe.OppoSubscribeCoreImpl
import com.teldafen.mobile.oppo.eventargs.OP_OnShowBottomExpandFunctionsComponent_EventArgs
import com.teldafen.mobile.oppo.example.OppoHost
import com.teldafen.mobile.oppo.replay.OppoMobileLiveReplayLeaveActivity
import com.yy.android.sniper.api.darts.Darts
import com.yy.android.sniper.api.darts.DartsApi
import com.yy.android.sniper.api.darts.DartsFactory
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.channel.core.AbsChannelControllerCore
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs
import com.yy.mobile.ui.mobilelive.MobileLiveReplayLeaveActivity
import com.yy.mobile.yyprotocol.core.ByteString
import com.yy.mobile.yyprotocol.core.Uint32
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.profile.IProfileCore
import com.yymobile.core.profile.ProfileProtocol
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OppoChannelControllerCoreImplTest {
    @After
    fun stopHost() {
        OppoHost.stopRunning()
    }


    @Test
    fun interceptsShowTheBottomPanelTheReplayLeaveScreenAndFollow() {
        val host = OppoHost(uid = 40005L).start()
        // Replaces the Darts registry so IOppoSubscribeCore resolves to OppoSubscribeCoreImpl.
        DartsApi.init(object : DartsFactory {
            override fun getDartsMap(): Map<Class<*>, Darts> = mapOf(IOppoSubscribeCore::class.java to Darts(true) { OppoSubscribeCoreImpl() })
            override fun getDartsFactoryName() = "fresh"
        })
        val controller = ICoreManagerBase.getCore(AbsChannelControllerCore::class.java)
        var panels = 0
        RxBus.getDefault().register(OP_OnShowBottomExpandFunctionsComponent_EventArgs::class.java).subscribe { panels++ }
        // The controller handles the call itself, returns true and posts exactly one panel event.
        assertTrue(controller.showSlideFunctionsComponent())
        assertEquals(1, panels)

        val info = Bundle().apply { putString("anchor", "55901") }
        // The leave info bundle is passed on as the MOBILE_LIVE_LEAVE_INFO_KEY extra of an intent
        // for OppoMobileLiveReplayLeaveActivity.
        assertTrue(controller.toMobileLiveReplayLeaveActivity(host.activity, info))
        val started = shadowOf(host.activity).nextStartedActivity
        assertEquals(OppoMobileLiveReplayLeaveActivity::class.java.name, started.component!!.className)
        assertEquals("55901", started.getBundleExtra(MobileLiveReplayLeaveActivity.MOBILE_LIVE_LEAVE_INFO_KEY)!!.getString("anchor"))

        // Creates the profile core before the push; the subscribe request below carries the nick
        // and logo from the pushed reply.
        ICoreManagerBase.getCore(IProfileCore::class.java)
        host.ent.push(ProfileProtocol.UserInfoRsp::class.java, ByteString().also {
            ProfileProtocol.UserInfoRsp().apply { isAnchor = Uint32(1); userinfo = hashMapOf("uid" to "55901", "nick" to "主播乙", "logo" to "l.png") }.toString(it)
        }.bytes)
        assertTrue(controller.subscribe(55901L))
        // The recorded request holds a leading 1, then the anchor uid, then a JSON of the nick and
        // logo from the pushed profile.
        assertEquals(listOf("1 55901 {\"nick\":\"主播乙\",\"logo\":\"l.png\"}"), host.subscribe.requests)
    }

    @Test
    fun secondVideoFollowQueryOnlyForALoggedInUserAndPositiveIds() {
        val host = OppoHost(uid = 40006L).start()
        val controller = ICoreManagerBase.getCore(AbsChannelControllerCore::class.java)
        val queried = mutableListOf<String>()
        RxBus.getDefault().register(IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs::class.java)
                .subscribe { queried.add("${it.uid} ${it.statusMap.keys}") }
        // Each call returns true, but only this one sends a query. An id of 0 is skipped, and so
        // are calls made while logged out or logged in as uid 0.
        assertTrue(controller.querySecondVideoSubscribe(55902L))
        assertTrue(controller.querySecondVideoSubscribe(0L))
        LoginUtil.logout()
        assertTrue(controller.querySecondVideoSubscribe(55903L))
        LoginUtil.login(0L, "zero", "open-0")
        controller.querySecondVideoSubscribe(55904L)
        host.idle()
        // The result carries the current uid 40006, and the queried anchor is its only status key.
        assertEquals(listOf("40006 [55902]"), queried)
    }
}

/*
 * Exercises the action interfaces that the plugin registers in ApiBridge against a running
 * OppoHost. The auth test drives bindLogin through a login responder installed on Magnet, then
 * reads back the ticket, the uid and the login state. The other test covers entering and leaving a
 * channel, the channel list, event reporting with the device id, the feedback route, the
 * anti-addiction dialog and the settings action.
 */
package com.teldafen.mobile.oppo.api.impl

import org.junit.After
import com.teldafen.mobile.magnet.southpole.Magnet
import com.teldafen.mobile.oppo.api.*
import com.teldafen.mobile.oppo.example.OppoHost
import com.yy.android.sniper.api.darts.*
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.baseapi.*
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.union.Union2YYSettingActionImpl
import com.yy.yyapi.MI2YYChannelActionImpl
import com.yymobile.core.statistic.IHiidoStatisticNewCore
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OP2YYActionsTest {
    @After
    fun stopHost() {
        OppoHost.stopRunning()
    }


    @Test
    fun authBindsLoginThroughMagnetAndAnswersFromTheUnionAuth() {
        OppoHost(uid = 30001L).start()
        val auth = ApiBridge.getApi(OP2YYAuthAction::class.java)!!
        val results = mutableListOf<String>()
        val callback = object : AuthCallback {
            override fun onSuccess(yyUid: Long, ticket: String, isNewUser: Boolean) { results += "ok $yyUid $ticket $isNewUser" }
            override fun onFail(reason: String?) { results += "fail $reason" }
        }
        // Only code-1 succeeds, answering uid 30001, ticket-1 and new-user true; any other code
        // fails with refused plus the code, so code-2 yields fail refused code-2.
        Magnet.setLoginResponder { code, cb -> if (code == "code-1") cb.onSuccess(30001L, "ticket-1", true) else cb.onFail("refused $code") }
        try {
            auth.bindLogin("code-1", callback)
            auth.bindLogin("code-2", callback)
        } finally {
            Magnet.setLoginResponder(null)
        }
        // The results are checked right after the calls with nothing run in between, so both
        // callbacks must have fired synchronously and in call order.
        assertEquals(listOf("ok 30001 ticket-1 true", "fail refused code-2"), results)
        assertEquals("ticket-1", auth.getTicket())
        assertEquals(30001L, auth.getCurrentYYId())
        assertTrue(auth.isYYLogined())
        auth.logout()
        assertFalse(auth.isYYLogined())
    }

    @Test
    fun channelReportFeedbackAndSettingActions() {
        val host = OppoHost(uid = 30002L).start()
        val channel = ApiBridge.getApi(OP2YYChannelAction::class.java)!!
        channel.instance(41L, 42L).run { assertEquals(41L, sid); assertEquals(42L, ssid) }
        assertFalse(channel.isInChannel())
        assertNull(channel.getChannelActivity())
        host.join(41L, 42L, 5L)
        assertTrue(channel.isInChannel())
        assertSame(host.activity, channel.getChannelActivity())
        // The list string is passed through unchanged to MI2YYChannelActionImpl.
        channel.setChannelList("41,43")
        assertEquals("41,43", MI2YYChannelActionImpl.INSTANCE.channelList)
        channel.leaveChannel()
        assertFalse(channel.isInChannel())

        val report = ApiBridge.getApi(OP2YYDataReportAction::class.java)!!
        report.report("ev-1", "label-1", mapOf("k" to "v"))
        // An empty event id is still recorded, and a null map adds nothing: each event reads
        // id/label, followed by a space and the map in braces when a map is given.
        report.report("", "label-2", null)
        assertEquals(listOf("ev-1/label-1 {k=v}", "/label-2"), host.statistic.events)
        // The expected id is hdid- followed by the uid the host was started with.
        assertEquals("hdid-30002", report.getHdid())

        ApiBridge.getApi(OP2YYFeedbackAction::class.java)!!.startFeedbackActivity(host.activity)
        assertEquals("/PersonalCenter/Feed_Back", ARouter.getInstance().lastPath)

        ApiBridge.getApi(OP2YYAdolescentModeAction::class.java)!!.showAntiAddictionDialog()
        assertSame(Union2YYSettingActionImpl.INSTANCE, ApiBridge.getApi(Union2YYSettingAction::class.java))

        // With no statistics core the device id is "".
        DartsApi.init(object : DartsFactory {
            // The provider lambda returns null, so from here on any lookup of
            // IHiidoStatisticNewCore finds no core.
            override fun getDartsMap(): Map<Class<*>, Darts> = mapOf(IHiidoStatisticNewCore::class.java to Darts(true) { null })
            override fun getDartsFactoryName() = "none"
        })
        assertEquals("", report.getHdid())
        report.report("ev-3", "label-3", null) // dropped, and the caller goes on
    }
}

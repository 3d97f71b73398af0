/*
 * Checks, under Robolectric, what starting the plugin host installs and how
 * PluginEntryPoint.mainEntry handles the intent actions it receives. After start, the gift core is
 * an OPGiftCoreImpl, an OP2YYAuthAction is registered, OppoAudienceViewingRoom is the viewing room
 * class, and the default refresh footer is a BallPulseFooter with a set first color. mainEntry
 * leaves the room class in place for an intent with no action and for an unrecognised one, and
 * DESTROY_OPPO_AUDIENCE_ACTION clears it to null.
 */
package com.teldafen.mobile.oppo

import org.junit.After
import android.content.Intent
import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoomProcessor
import com.teldafen.mobile.oppo.api.OP2YYAuthAction
import com.teldafen.mobile.oppo.example.OppoHost
import com.teldafen.mobile.oppo.gift.OPGiftCoreImpl
import com.teldafen.mobile.oppo.template.audience.OppoAudienceViewingRoom
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.smartrefresh.layout.SmartRefreshLayout
import com.yy.mobile.smartrefresh.layout.footer.BallPulseFooter
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.gift.IGiftCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PluginEntryPointTest {
    /**
     * Runs after the test even when an assertion fails, so OppoHost.stopRunning is called before
     * the next test starts.
     */
    @After
    fun stopHost() {
        OppoHost.stopRunning()
    }


    @Test
    fun startInstallsCoresActionsAndRoomAndDestroyDropsTheRoom() {
        val host = OppoHost().start()
        assertTrue(ICoreManagerBase.getCore(IGiftCore::class.java) is OPGiftCoreImpl)
        assertNotNull(ApiBridge.getApi(OP2YYAuthAction::class.java))
        assertEquals(OppoAudienceViewingRoom::class.java, ViewingRoomProcessor.getInstance().roomClz)
        val footer = SmartRefreshLayout.getDefaultRefreshFooterCreater()
                .createRefreshFooter(host.activity, SmartRefreshLayout(host.activity)) as BallPulseFooter
        assertEquals(0xFFFC4545.toInt(), footer.primaryColors[0])

        PluginEntryPoint.INSTANCE.mainEntry(Intent(), host.activity, null)
        // Neither the empty intent nor the unrecognised action may change the room class, and the
        // next line checks that.
        PluginEntryPoint.INSTANCE.mainEntry(Intent("OTHER_OPPO_ACTION"), host.activity, null)
        assertEquals(OppoAudienceViewingRoom::class.java, ViewingRoomProcessor.getInstance().roomClz)
        PluginEntryPoint.INSTANCE.mainEntry(Intent("DESTROY_OPPO_AUDIENCE_ACTION"), host.activity, null)
        assertNull(ViewingRoomProcessor.getInstance().roomClz)
    }
}

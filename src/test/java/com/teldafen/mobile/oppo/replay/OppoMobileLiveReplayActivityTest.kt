/*
 * Follows a replay from the OP2YYReplayAction entry point to the leave screen. The bridged API
 * starts OppoMobileLiveReplayActivity with a new-task intent. The activity shows the title as the
 * first TextView of its content, and a watch-count request goes out over the ent channel. The
 * channel controller core then routes the leave to OppoMobileLiveReplayLeaveActivity with the info
 * bundle.
 */
package com.teldafen.mobile.oppo.replay

import org.junit.After
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.teldafen.mobile.oppo.api.OP2YYReplayAction
import com.teldafen.mobile.oppo.example.OppoHost
import com.teldafen.mobile.oppo.protocol.OppoReplayProtocol
import com.yy.mobile.channel.core.AbsChannelControllerCore
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.ui.mobilelive.MobileLiveReplayLeaveActivity
import com.yy.mobile.yyprotocol.core.*
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.live.LiveCore.ILiveCore
import com.yymobile.core.live.livenav.LiveCore.ILiveCoreImpl
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OppoMobileLiveReplayActivityTest {
    @After
    fun stopHost() {
        OppoHost.stopRunning()
    }


    @Test
    fun replayScreenShowsTheTitleCountsTheWatchAndLeavesToTheOppoLeaveScreen() {
        val host = OppoHost(uid = 50001L).start()
        val requests = mutableListOf<String>()
        // The responder unpacks AddRecordWatchCountReq as anchor, pid and extend map, in that
        // order. It records them and answers with result 0, the same anchor and pid, and a
        // one-entry map.
        host.ent.setResponder(OppoReplayProtocol.AddRecordWatchCountReq::class.java) { bytes ->
            val unpack = Unpack(bytes)
            val anchor = unpack.popUint32()
            val pid = unpack.popString()
            val extend = HashMap<String, String>().also { UnmarshalContainer.unmarshalMapStringString(unpack, it) }
            requests += "$anchor $pid $extend"
            Pack().push(0).push(anchor).push(pid).also { MarshalContainer.marshalMapStringString(it, mapOf("n" to "1")) }.toBytes()
        }
        val app = RuntimeEnvironment.getApplication()
        // The activity is started from the application context, not from an activity, so the
        // intent must carry FLAG_ACTIVITY_NEW_TASK.
        ApiBridge.getApi(OP2YYReplayAction::class.java)!!.startReplayLiveActivity(app, "rep-5", 3000000000L, "play", "img", "Night replay", 1)
        val intent = shadowOf(app).nextStartedActivity
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val replay = Robolectric.buildActivity(OppoMobileLiveReplayActivity::class.java, intent).setup().get()
        assertEquals("Night replay", (replay.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text)

        val liveCore = ICoreManagerBase.getCore(ILiveCore::class.java) as ILiveCoreImpl
        // The count is not finished when setup returns. The loop polls up to 200 times, 10 ms
        // apart (about 2 s), idling the host on each round until lastCounted reads "anchor/pid".
        for (i in 0 until 200) {
            if (liveCore.lastCounted == "3000000000/rep-5") break
            Thread.sleep(10)
            host.idle()
        }
        // Exactly one request goes out: anchor 3000000000, which is above Int.MAX_VALUE, with pid
        // rep-5 and an empty extend map.
        assertEquals(listOf("3000000000 rep-5 {}"), requests)
        assertEquals("3000000000/rep-5", liveCore.lastCounted)

        val info = Bundle().apply { putString("replayId", "rep-5") }
        // The leave intent must name the Oppo leave activity and carry the bundle under
        // MOBILE_LIVE_LEAVE_INFO_KEY.
        ICoreManagerBase.getCore(AbsChannelControllerCore::class.java).toMobileLiveReplayLeaveActivity(replay, info)
        val leave = shadowOf(replay).nextStartedActivity
        assertEquals(OppoMobileLiveReplayLeaveActivity::class.java.name, leave.component!!.className)
        assertEquals("rep-5", leave.getBundleExtra(MobileLiveReplayLeaveActivity.MOBILE_LIVE_LEAVE_INFO_KEY)!!.getString("replayId"))
    }
}

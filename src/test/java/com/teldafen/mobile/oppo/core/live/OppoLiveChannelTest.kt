/*
 * Tests how VideoInfoMgr shares and cancels queries, and which start, ping and stop messages
 * OppoChannelHeartBeat sends. Server replies come from host.answer responders. The heartbeat timer
 * runs on a TestScheduler installed as RxJava's computation scheduler, so time only moves when the
 * test advances it.
 */
package com.teldafen.mobile.oppo.core.live

import org.junit.After
import com.google.protobuf.nano.MessageNano
import com.teldafen.mobile.oppo.example.OppoHost
import com.yy.ent.mobile.anchor.videolist.pb.nano.VideoList
import com.yy.ent.mobile.oppo.channel.monitor.dto.pb.nano.OppoChannelMonitor
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OppoLiveChannelTest {
    @After
    fun stopHost() {
        OppoHost.stopRunning()
    }


    @Test
    fun queryIsCachedSharedWhileInFlightAndCancelledOnLeave() {
        val host = OppoHost().start()
        var queries = 0
        // Echoes the requested ids and sets actid to "a" plus topcid, so 600 gives "a600".
        host.answer(VideoList.QueryVideoInfoReq::class.java) { bytes ->
            queries++
            val req = MessageNano.mergeFrom(VideoList.QueryVideoInfoReq(), bytes)
            VideoList.QueryVideoInfoRsp().apply {
                videoInfo = VideoList.MobVideoInfo().apply { topcid = req.topcid; subcid = req.subcid; actid = "a${req.topcid}" }
            }
        }
        host.join(600, 600, 9L)
        // The join made its own query, so counting restarts from here.
        queries = 0
        // An anonymous subclass that fixes the app id.
        val mgr = object : VideoInfoMgr() { override fun getAppId() = 60428L }

        val first = mgr.queryVideoInfo(600, 0)
        val shared = mgr.queryVideoInfo(600, 600).test()
        shared.assertNoValues()
        first.test().assertValue { it.actid == "a600" }
        shared.assertValue { it.actid == "a600" }
        mgr.queryVideoInfo(600, 0).test().assertValue { it.actid == "a600" }
        // The cold query, the shared in-flight query and the cached repeat are all served by one
        // server request.
        assertEquals(1, queries)
        assertEquals("a600", mgr.getCacheCurrentInfo()?.actid)

        host.join(700, 701, 9L)
        mgr.queryVideoInfo(700, 701)
        val waiter = mgr.queryVideoInfo(700, 701).test()
        // Leaving fails the waiting query with CancellationException and clears the cache; the
        // 700/701 queries add no counted request.
        mgr.onLeaveChannel()
        waiter.assertError(CancellationException::class.java)
        assertNull(mgr.getCacheCurrentInfo())
        assertEquals(1, queries)
    }

    @Test
    fun heartBeatIgnoresBadIdsPingsEveryTenSecondsAndSwitchesChannels() {
        val host = OppoHost().start()
        val sent = mutableListOf<String>()
        host.answer(OppoChannelMonitor.ChannelMonitorReq::class.java) { bytes ->
            val req = MessageNano.mergeFrom(OppoChannelMonitor.ChannelMonitorReq(), bytes)
            sent += "${req.actionType} ${req.sid}/${req.ssid} ${req.actId}"
            OppoChannelMonitor.ChannelMonitorResp()
        }
        val clock = TestScheduler()
        // Reset in finally so later tests get the normal scheduler back.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            OppoChannelHeartBeat.stopHeartBeat()
            sent.clear()
            // A sid of 0 or an ssid of −1 sends nothing.
            OppoChannelHeartBeat.startHeartBeat(0, 5, "x")
            OppoChannelHeartBeat.startHeartBeat(5, -1, "x")
            assertEquals(emptyList<String>(), sent)

            OppoChannelHeartBeat.startHeartBeat(5, 0, "x")
            // Repeating the same start sends no second type-0 message, and the 10 s tick sends
            // type 2.
            OppoChannelHeartBeat.startHeartBeat(5, 0, "x")
            clock.advanceTimeBy(10, TimeUnit.SECONDS)
            assertEquals(listOf("0 5/0 x", "2 5/0 x"), sent)

            sent.clear()
            // Switching sends type 1 for the old ids, then type 0 for the new ones.
            OppoChannelHeartBeat.startHeartBeat(6, 7, "y")
            clock.advanceTimeBy(10, TimeUnit.SECONDS)
            OppoChannelHeartBeat.stopHeartBeat()
            // After the first stop's type 1, the second stop sends nothing, and no ticks follow
            // during the next 30 s.
            OppoChannelHeartBeat.stopHeartBeat()
            clock.advanceTimeBy(30, TimeUnit.SECONDS)
            assertEquals(listOf("1 5/0 x", "0 6/7 y", "2 6/7 y", "1 6/7 y"), sent)
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }
}

package com.teldafen.mobile.oppo.core.live

import com.google.protobuf.nano.MessageNano
import com.teldafen.mobile.oppo.example.OppoHost
import com.yy.ent.mobile.oppo.channel.monitor.dto.pb.nano.OppoChannelMonitor
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OppoChannelHeartBeatTest {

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
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            OppoChannelHeartBeat.stopHeartBeat()
            sent.clear()
            OppoChannelHeartBeat.startHeartBeat(0, 5, "x")
            OppoChannelHeartBeat.startHeartBeat(5, -1, "x")
            assertEquals(emptyList<String>(), sent)

            OppoChannelHeartBeat.startHeartBeat(5, 0, "x")
            OppoChannelHeartBeat.startHeartBeat(5, 0, "x")
            clock.advanceTimeBy(10, TimeUnit.SECONDS)
            assertEquals(listOf("0 5/0 x", "2 5/0 x"), sent)

            sent.clear()
            OppoChannelHeartBeat.startHeartBeat(6, 7, "y")
            clock.advanceTimeBy(10, TimeUnit.SECONDS)
            OppoChannelHeartBeat.stopHeartBeat()
            OppoChannelHeartBeat.stopHeartBeat()
            clock.advanceTimeBy(30, TimeUnit.SECONDS)
            assertEquals(listOf("1 5/0 x", "0 6/7 y", "2 6/7 y", "1 6/7 y"), sent)
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }
}

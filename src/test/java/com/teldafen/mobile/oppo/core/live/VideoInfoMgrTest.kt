package com.teldafen.mobile.oppo.core.live

import com.google.protobuf.nano.MessageNano
import com.teldafen.mobile.oppo.example.OppoHost
import com.yy.ent.mobile.anchor.videolist.pb.nano.VideoList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CancellationException

@RunWith(RobolectricTestRunner::class)
class VideoInfoMgrTest {

    @Test
    fun queryIsCachedSharedWhileInFlightAndCancelledOnLeave() {
        val host = OppoHost().start()
        var queries = 0
        host.answer(VideoList.QueryVideoInfoReq::class.java) { bytes ->
            queries++
            val req = MessageNano.mergeFrom(VideoList.QueryVideoInfoReq(), bytes)
            VideoList.QueryVideoInfoRsp().apply {
                videoInfo = VideoList.MobVideoInfo().apply { topcid = req.topcid; subcid = req.subcid; actid = "a${req.topcid}" }
            }
        }
        host.join(600, 600, 9L)
        queries = 0
        val mgr = object : VideoInfoMgr() { override fun getAppId() = 60428L }

        val first = mgr.queryVideoInfo(600, 0)
        val shared = mgr.queryVideoInfo(600, 600).test()
        shared.assertNoValues()
        first.test().assertValue { it.actid == "a600" }
        shared.assertValue { it.actid == "a600" }
        mgr.queryVideoInfo(600, 0).test().assertValue { it.actid == "a600" }
        assertEquals(1, queries)
        assertEquals("a600", mgr.getCacheCurrentInfo()?.actid)

        host.join(700, 701, 9L)
        mgr.queryVideoInfo(700, 701)
        val waiter = mgr.queryVideoInfo(700, 701).test()
        mgr.onLeaveChannel()
        waiter.assertError(CancellationException::class.java)
        assertNull(mgr.getCacheCurrentInfo())
        assertEquals(1, queries)
    }
}

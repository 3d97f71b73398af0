/*
 * Robolectric tests for the program info component's popularity label. A fake host answers each
 * PopularityReq with 99999 and records the requested aid. The tests then join channels, push
 * PopularityBroadcast messages and read back the one text ending in "人气". The query runs some time
 * after join, so the tests sleep in real time before idling the host. A broadcast, or leaving,
 * before that delay ends must cancel the query.
 */
package com.teldafen.mobile.oppo.component

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.protobuf.nano.MessageNano
import com.teldafen.mobile.oppo.example.OppoHost
import com.yy.ent.mobile.oppo.popularity.server.msg.nano.OppoPopularity.PopularityBroadcast
import com.yy.ent.mobile.oppo.popularity.server.msg.nano.OppoPopularity.PopularityReq
import com.yy.ent.mobile.oppo.popularity.server.msg.nano.OppoPopularity.PopularityResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OppoProgramInfoComponentTest {
    @After
    fun stopHost() {
        OppoHost.stopRunning()
    }

    private val host = OppoHost().start()
    private val asked = mutableListOf<Long>()

    init {
        // Only the aid is recorded, so asked shows whether a query went out and for which anchor.
        host.answer(PopularityReq::class.java) { bytes ->
            asked += MessageNano.mergeFrom(PopularityReq(), bytes).aid
            PopularityResp().apply { popularity = 99999 }
        }
        host.buildRoom()
    }

    private fun count(): String {
        val view = host.activity.supportFragmentManager.fragments.first { it is OppoProgramInfoComponent }.view!!
        return texts(view).single { it.endsWith("人气") }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Sleeps 1.3 s. When a reply is expected, it then polls up to 40 times at 100 ms for the
     * request. It waits a last 100 ms and then drains the main looper.
     */
    private fun waitQuery(answered: Boolean = false) {
        Thread.sleep(1300)
        repeat(40) { if (answered && asked.isEmpty()) Thread.sleep(100) }
        Thread.sleep(100)
        host.idle()
    }

    @After
    fun stop() = host.stop()

    @Test
    fun showsTheQueriedPopularityOfTheAnchorAfterJoinThenThePushedOnes() {
        assertEquals("...人气", count())
        host.join(301L, 302L, 555L)
        assertEquals(emptyList<Long>(), asked)
        waitQuery(answered = true)
        // Only the third join argument is sent as the aid.
        assertEquals(listOf(555L), asked)
        assertEquals("99999人气", count())
        host.push(PopularityBroadcast().apply { popularity = 100000 })
        // 100000 shows as 10.00万, and 123456 below rounds to 12.35万.
        assertEquals("10.00万人气", count())
        host.push(PopularityBroadcast().apply { popularity = 123456 })
        assertEquals("12.35万人气", count())
    }

    @Test
    fun aBroadcastOrLeavingCancelsThePendingQuery() {
        host.join(301L, 302L, 555L)
        // A broadcast arriving before the delayed query fires cancels the query, and the pushed
        // value is shown directly.
        host.push(PopularityBroadcast().apply { popularity = 777 })
        waitQuery()
        assertEquals("777人气", count())
        host.join(401L, 402L, 666L)
        // This is shorter than the query delay, so leaving still cancels the pending query.
        Thread.sleep(300)
        host.channel.leave()
        waitQuery()
        assertEquals(emptyList<Long>(), asked)
        assertEquals("777人气", count())
    }
}

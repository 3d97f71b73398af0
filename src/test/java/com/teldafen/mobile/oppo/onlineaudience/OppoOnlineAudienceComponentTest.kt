/*
 * Exercises the online-audience component inside a test host. A fake server answers audience-list
 * requests with whatever reply holds and records each request's uid, top channel and sub channel
 * in asked. Helpers read the adapter's private list by reflection, plus the resource each row's
 * crown and portrait background were built from. The tests check when requests are sent, the sort
 * order, where the current user is inserted, the 20-row cap, crowns on the top two rows, card
 * opening, gift-triggered refetches, pushed lists and clearing on leave.
 */
package com.teldafen.mobile.oppo.onlineaudience

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.protobuf.nano.MessageNano
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.example.OppoHost
import com.teldafen.mobile.oppo.profile.OppoProfileSyner
import com.yy.mobile.yyprotocol.core.ByteString
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.gift.IGiftCore
import com.yymobile.core.gift.SendPaidGiftReq
import com.yymobile.core.gift.SendPaidGiftRsp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import protocol.server.nano.OppoAudienceList.AudienceItem
import protocol.server.nano.OppoAudienceList.NotifyRoomUserList
import protocol.server.nano.OppoAudienceList.PAudienceListReq
import protocol.server.nano.OppoAudienceList.PAudienceListRsp

@RunWith(RobolectricTestRunner::class)
class OppoOnlineAudienceComponentTest {
    @After
    fun stopHost() {
        OppoHost.stopRunning()
    }

    private val me = 10001L
    private val host = OppoHost(uid = me).start()
    private val asked = mutableListOf<List<Long>>()
    private var reply = listOf<AudienceItem>()

    init {
        // The reply is read when each request arrives, so a test sets reply before the buildRoom
        // or join that triggers the fetch.
        host.answer(PAudienceListReq::class.java) { bytes ->
            asked += MessageNano.mergeFrom(PAudienceListReq(), bytes).run { listOf(uid, topcid, subcid) }
            PAudienceListRsp().apply { audienceList = reply.toTypedArray() }
        }
    }

    private fun items(vararg uidAndTotal: Pair<Long, Long>) =
            uidAndTotal.map { (u, c) -> AudienceItem().apply { uid = u; consumeTotal = c; avatar = "a$u" } }

    private fun component() = host.activity.supportFragmentManager.fragments.first { it is OppoOnlineAudienceComponent } as OppoOnlineAudienceComponent

    private fun list() = component().view!!.findViewById<RecyclerView>(R.id.rv_audience_list)

    @Suppress("UNCHECKED_CAST")
    private fun shown() = OppoOnlineAudienceListAdapter::class.java.getDeclaredField("audienceList")
            .apply { isAccessible = true }.get(list().adapter) as List<AudienceItem>

    /**
     * A hidden image yields 0, so rows without a crown or border compare equal to 0 in the
     * expected lists.
     */
    private fun shownRes(row: Int, id: Int) = list().getChildAt(row).findViewById<ImageView>(id)
            .let { if (it.visibility == View.VISIBLE) shadowOf(it.drawable).createdFromResId else 0 }

    @After
    fun stop() = host.stop()

    @Test
    fun showsTheRequestedListSortedWithCrownsAndOpensTheCardOfATappedPortrait() {
        reply = items(7001L to 50L, 7002L to 900L, 7003L to 0L)
        host.buildRoom()
        host.join(301L, 302L, 555L)
        // The first request carries all-zero ids. The second carries the join's ids as uid 555,
        // top channel 301 and sub channel 302.
        assertEquals(listOf(listOf(0L, 0L, 0L), listOf(555L, 301L, 302L)), asked)
        // Rows are sorted by consumeTotal descending (900, 50, 0). The current user, who is absent
        // from the reply, sits before the zero-total entry.
        assertEquals(listOf(7002L, 7001L, me, 7003L), shown().map { it.uid })
        assertEquals("a7002", shown()[0].avatar)
        // Only the first two rows show a crown and a bordered portrait; the other rows read 0.
        assertEquals(listOf(R.drawable.ic_audience_list_top_1, R.drawable.ic_audience_list_top_2, 0, 0), (0..3).map { shownRes(it, R.id.iv_audience_crown) })
        assertEquals(listOf(R.drawable.op_shape_audience_list_top_1_border, R.drawable.op_shape_audience_list_top_2_border, 0, 0),
                (0..3).map { shownRes(it, R.id.iv_audience_portrait_bg) })
        assertEquals(View.GONE, component().view!!.findViewById<View>(R.id.audience_mic).visibility)
        (component().view as ViewGroup).run { getChildAt(childCount - 1).performClick() }
        assertEquals(1, host.micAudience.leaveRequests)

        // After sorting, row 1 is 7001, so the card opened from it carries that uid.
        list().getChildAt(1).performClick()
        host.idle()
        val card = host.activity.supportFragmentManager.findFragmentByTag("OppoPersonalCardComponent")!!
        assertEquals(7001L, card.arguments!!.getLong("personal_card_uid"))

        host.channel.leave()
        host.idle()
        // Leaving the channel empties the shown list.
        assertEquals(0, shown().size)
    }

    @Test
    fun placesTheUserAtTenCapsAtTwentyAndPrefersAPushedListUntilLeaving() {
        // Builds 25 entries, uids 8001..8025, with totals 1..25.
        reply = (1L..25L).map { 8000L + it to it }.let { items(*it.toTypedArray()) }
        host.buildRoom()
        host.join(301L, 302L, 555L)
        val uids = shown().map { it.uid }
        assertEquals(20, uids.size)
        // The order is the top ten by total, then the current user at index 10, then the next
        // nine. That makes 20 rows, so 8006 and below are dropped.
        assertEquals((8025L downTo 8016L).toList() + me + (8015L downTo 8007L), uids)

        // A pushed list replaces the fetched one and is sorted as well. 30 comes first, and the
        // current user ranks ahead of 9001 at the equal total 9.
        host.push(NotifyRoomUserList().apply { audienceList = items(me to 9L, 9001L to 9L, 9002L to 30L).toTypedArray() })
        assertEquals(listOf(9002L, me, 9001L), shown().map { it.uid })
        var result = 1
        // The gift responder answers with result. At 1 the request count stays 2; at 0 a fresh
        // request follows, yet the pushed order survives that refetch.
        host.ent.setResponder(SendPaidGiftReq::class.java) { ByteString().also { bs -> SendPaidGiftRsp().also { it.result = result }.toString(bs) }.bytes }
        ICoreManagerBase.getCore(IGiftCore::class.java).sendGift(1, 555L, 1, 0)
        host.idle()
        assertEquals(2, asked.size)
        result = 0
        ICoreManagerBase.getCore(IGiftCore::class.java).sendGift(1, 555L, 1, 0)
        host.idle()
        assertEquals(3, asked.size)
        assertEquals(listOf(9002L, me, 9001L), shown().map { it.uid })

        host.channel.leave()
        // After leaving and unInit, a new join fetches again and puts the user after 7001. A later
        // profile sync updates the user's avatar in the shown row.
        OppoProfileSyner.unInit()
        reply = items(7001L to 1L)
        host.join(401L, 402L, 666L)
        assertEquals(listOf(7001L, me), shown().map { it.uid })
        host.userInfo.info["avatar"] = "me.png"
        OppoProfileSyner.sync()
        host.idle()
        assertEquals("me.png", shown()[1].avatar)
    }
}

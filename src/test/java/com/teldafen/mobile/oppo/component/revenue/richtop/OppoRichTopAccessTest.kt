/*
 * Tests the rich-top access area: the rank entry, the coloured top-rich line, and the week-star
 * label that appears after join. It also covers how the chat input switch and official or
 * anchorless channels change these views. host.richTop and host.weekStar are fakes filled before
 * buildRoom, and host.weekStar.queries records each week-star query. Time is moved with the main
 * looper's idleFor.
 */
package com.teldafen.mobile.oppo.component.revenue.richtop

import android.graphics.Color
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.example.OppoHost
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs
import com.yy.mobile.ui.richtop.core.RichTopInfo
import com.yymobile.core.channelofficialInfo.OfficialInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OppoRichTopAccessTest {
    @After
    fun stopHost() {
        OppoHost.stopRunning()
    }

    private val host = OppoHost().start()

    @After
    fun stop() = host.stop()

    private fun entry() = host.container.findViewById<TextView>(R.id.tv_rank_live)

    /**
     * Returns the visibility of the single sibling TextView of the entry whose text equals text.
     * It throws if none or several match.
     */
    private fun shown(text: String) = (entry().parent as ViewGroup).let { root ->
        (0 until root.childCount).map { root.getChildAt(it) }.single { it is TextView && it.text.toString() == text }.visibility
    }

    /**
     * Advances the paused main looper, running the delayed posts that fall due within the given
     * seconds.
     */
    private fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun showsTheRankEntryTheColouredTopRichAndTheWeekStarFiveSecondsAfterJoin() {
        // Must be filled before buildRoom, which reads it.
        host.richTop.richTopInfoList.add(RichTopInfo(7001L, "Rich", 900L, 12, 1))
        host.weekStar.put(555L, "week star 555")
        host.buildRoom()
        assertEquals("排行榜 ", entry().text.toString())
        assertEquals(R.drawable.ic_liverank, shadowOf(entry().compoundDrawables[0]).createdFromResId)
        val rich = (entry().parent as ViewGroup).let { root -> (0 until root.childCount).map { root.getChildAt(it) } }
                .filterIsInstance<TextView>().single { it.text.toString() == "排行榜 Rich" }.text as Spanned
        // In "排行榜 Rich", characters 0 to 3 are gold and 4 to the end are white, which leaves the
        // space at index 3 uncoloured.
        assertEquals(listOf(listOf(0, 3, Color.parseColor("#FFFFBF00")), listOf(4, rich.length, Color.WHITE)),
                rich.getSpans(0, rich.length, ForegroundColorSpan::class.java)
                        .map { listOf(rich.getSpanStart(it), rich.getSpanEnd(it), it.foregroundColor) }.sortedBy { it[0] })

        host.join(301L, 302L, 555L)
        // The week-star query waits five seconds after join: there is none at 4 s and exactly one
        // at 5 s.
        pass(4)
        assertEquals(emptyList<Long>(), host.weekStar.queries)
        pass(1)
        assertEquals(listOf(555L), host.weekStar.queries)
        assertEquals(View.VISIBLE, shown("week star 555"))

        // Opening chat input hides the whole entry row, and closing it shows the row again.
        RxBus.getDefault().post(IChatEmotionClient_onChatInputSwitch_EventArgs(true))
        host.idle()
        assertEquals(View.GONE, (entry().parent as View).visibility)
        RxBus.getDefault().post(IChatEmotionClient_onChatInputSwitch_EventArgs(false))
        host.idle()
        assertEquals(View.VISIBLE, (entry().parent as View).visibility)
    }

    @Test
    fun anOfficialProgramOrNoAnchorHidesTheWeekStarWithoutAQuery() {
        host.weekStar.put(555L, "week star 555")
        host.weekStar.put(556L, "week star 556")
        // Marks the channel whose first join argument is 302 as official.
        host.small.officialInfos[302L] = OfficialInfo()
        host.buildRoom()
        host.join(301L, 1L, 555L)
        pass(5)
        host.join(302L, 1L, 555L)
        pass(5)
        // Only the first join queried; the official channel skipped the query and hid the label.
        assertEquals(listOf(555L), host.weekStar.queries)
        assertEquals(View.GONE, shown("week star 555"))

        host.join(303L, 1L, 556L)
        pass(5)
        assertEquals(View.VISIBLE, shown("week star 556"))
        // An anchor of 0 also hides the label without sending a query.
        host.join(304L, 1L, 0L)
        pass(5)
        assertEquals(listOf(555L, 556L), host.weekStar.queries)
        assertEquals(View.GONE, shown("week star 556"))
    }
}

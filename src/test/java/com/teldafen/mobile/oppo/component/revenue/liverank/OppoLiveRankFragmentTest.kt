/*
 * Checks that the live rank popup opens with the anchor tab selected and in the select colour.
 * Tapping the other tab moves both the selection and the colour, and tapping the tab that is
 * already selected changes nothing.
 */
package com.teldafen.mobile.oppo.component.revenue.liverank

import org.junit.After
import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.example.OppoHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OppoLiveRankFragmentTest {
    @After
    fun stopHost() {
        OppoHost.stopRunning()
    }


    @Test
    fun theAnchorTabStartsSelectedAndTappingTheOtherSwapsSelectionAndColours() {
        val host = OppoHost().start().buildRoom()
        val popup = OppoLiveRankFragment()
        popup.show(host.activity.supportFragmentManager, "OppoLiveRankFragment")
        host.idle()
        val anchor = popup.view!!.findViewById<TextView>(R.id.tab_anchor)
        val guard = popup.view!!.findViewById<TextView>(R.id.tab_guard)
        // Resolved from resources so the colours can be compared with currentTextColor.
        val on = host.activity.resources.getColor(R.color.op_live_rank_tab_select)
        val off = host.activity.resources.getColor(R.color.common_color_14)
        // Order: anchor selected, guard selected, anchor coloured, guard coloured.
        fun state() = listOf(anchor.isSelected, guard.isSelected, anchor.currentTextColor == on, guard.currentTextColor == on)

        assertEquals(listOf(true, false, true, false), state())
        anchor.performClick()
        // Tapping the selected tab changes neither selection nor colour.
        assertEquals(listOf(true, false, true, false), state())
        guard.performClick()
        assertEquals(listOf(false, true, false, true), state())
        // The tab that is no longer selected goes back to common_color_14.
        assertEquals(off, anchor.currentTextColor)
        guard.performClick()
        assertEquals(listOf(false, true, false, true), state())
        anchor.performClick()
        assertEquals(listOf(true, false, true, false), state())
        assertEquals(off, guard.currentTextColor)
    }
}

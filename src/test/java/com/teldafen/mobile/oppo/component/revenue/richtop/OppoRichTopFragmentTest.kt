/*
 * Opens the rich-top popup by clicking the rank entry row, then checks its notice dialog, tab
 * indicator and ranking rows. open seeds the fake rich-top list before buildRoom, joins, clicks,
 * idles and finds the fragment by tag. rows renders each adapter position into a fresh view and
 * reads its TopInfoHolder, so the rows reflect the adapter rather than what the ListView has laid
 * out.
 */
package com.teldafen.mobile.oppo.component.revenue.richtop

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.example.OppoHost
import com.yy.mobile.ui.richtop.core.RichTopInfo
import com.yy.mobile.ui.richtop.ui.RichTopFragment
import com.yy.mobile.ui.richtop.ui.RichTopListAdapter.TopInfoHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OppoRichTopFragmentTest {
    @After
    fun stopHost() {
        OppoHost.stopRunning()
    }

    private val host = OppoHost().start()

    @After
    fun stop() = host.stop()

    /**
     * Depth-first list of this view and all its descendants that are instances of cls, with the
     * view itself first.
     */
    private fun <T : View> View.all(cls: Class<T>): List<T> = (if (cls.isInstance(this)) listOf(cls.cast(this)) else emptyList()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(cls) } } ?: emptyList())

    private fun open(levels: List<Int> = listOf(3, 15, 40, 0)): OppoRichTopFragment {
        // Row i gets id 7001+i, nick "rich$i", contribution 900−i and the given level, so the
        // expected order is the insertion order.
        levels.forEachIndexed { i, level -> host.richTop.richTopInfoList.add(RichTopInfo(7001L + i, "rich$i", 900L - i, level, 1)) }
        host.buildRoom()
        host.join(301L, 302L, 555L)
        (host.container.findViewById<View>(R.id.tv_rank_live).parent as View).performClick()
        host.idle()
        return host.activity.supportFragmentManager.findFragmentByTag("RichTopFragment") as OppoRichTopFragment
    }

    private fun rows(fragment: OppoRichTopFragment): List<TopInfoHolder> {
        val component = fragment.childFragmentManager.findFragmentByTag("RichTopComponent") as OppoRichTopComponent
        val list = component.view!!.all(ListView::class.java).single()
        // convertView is null, so every row is inflated anew, and the holder is read from the
        // view's tag.
        return (0 until list.adapter.count).map { list.adapter.getView(it, null, list).tag as TopInfoHolder }
    }

    private fun res(view: android.widget.ImageView) = shadowOf(view.drawable).createdFromResId

    /**
     * Height of the TabStrip's first child, which is used as the selection indicator.
     */
    private fun indicator(fragment: OppoRichTopFragment) =
            fragment.view!!.all(RichTopFragment.TabStrip::class.java).single().getChildAt(0).layoutParams.height

    @Test
    fun opensWithTheNoticeTipsAndListsTheRankingWithThisBuildsRows() {
        val fragment = open()
        val notice = fragment.view!!.findViewById<View>(R.id.iv_notice)
        assertEquals(View.VISIBLE, notice.visibility)
        assertEquals(0, indicator(fragment))
        notice.performClick()
        val dialog = ShadowDialog.getLatestDialog() as OppoRichTopDialog
        assertTrue(dialog.isShowing)
        // The dialog width is 380/450 of the screen width; for example, a 1080 px screen gives
        // 912.
        assertEquals((host.activity.resources.displayMetrics.widthPixels * 380 / 450f).toInt(), dialog.window!!.attributes.width)
        dialog.findViewById<View>(R.id.tv_iknow).performClick()
        assertFalse(dialog.isShowing)
        notice.performClick()
        // Tapping the notice again reuses the same dialog instance and shows it again.
        assertSame(dialog, ShadowDialog.getLatestDialog())
        assertTrue(dialog.isShowing)

        val component = fragment.childFragmentManager.findFragmentByTag("RichTopComponent") as OppoRichTopComponent
        assertEquals(View.GONE, (component.view as ViewGroup).getChildAt(0).visibility)
        val rows = rows(fragment)
        assertEquals(listOf("rich0", "rich1", "rich2", "rich3"), rows.map { it.tvNick.text.toString() })
        // Ranks 1 to 3 show medal images, while rank 4 hides the image and shows its number.
        assertEquals(listOf(R.drawable.ic_richtop_1, R.drawable.ic_richtop_2, R.drawable.ic_richtop_3), rows.take(3).map { res(it.rankImg) })
        assertEquals(View.GONE, rows[3].rankImg.visibility)
        assertEquals("4", rows[3].tvRank.text.toString())
        assertEquals(List(4) { R.drawable.ic_op_default }, rows.map { res(it.faceImg) })
        assertEquals("贡献 900", rows[0].tvContribution.text.toString())
    }

    @Test
    fun theGameTemplateHidesTheNoticeAndKeepsTheIndicator() {
        host.channel.setGameTemplate(true)
        val fragment = open()
        assertEquals(View.GONE, fragment.view!!.findViewById<View>(R.id.iv_notice).visibility)
        // Under the game template the indicator keeps a positive height instead of 0.
        assertTrue(indicator(fragment) > 0)
    }

    @Test
    fun theLevelBadgeIsHiddenAtZeroAndBandedByTens() {
        // Level 0 hides the badge. Other levels pick a background by level/10: 9 gives ic_lv_0, 19
        // gives ic_lv_1 and 40 gives ic_lv_4. The badge text is the level itself.
        val rows = rows(open(listOf(0, 1, 9, 10, 19, 20, 29, 30, 39, 40)))
        assertEquals(View.GONE, rows[0].tvLevel.visibility)
        assertEquals(listOf(R.drawable.ic_lv_0, R.drawable.ic_lv_0, R.drawable.ic_lv_1, R.drawable.ic_lv_1, R.drawable.ic_lv_2,
                R.drawable.ic_lv_2, R.drawable.ic_lv_3, R.drawable.ic_lv_3, R.drawable.ic_lv_4),
                rows.drop(1).map { shadowOf(it.tvLevel.background).createdFromResId })
        assertEquals(listOf("1", "9", "10", "19", "20", "29", "30", "39", "40"), rows.drop(1).map { it.tvLevel.text.toString() })
    }
}

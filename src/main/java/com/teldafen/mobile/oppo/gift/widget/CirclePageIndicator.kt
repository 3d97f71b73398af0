/*
 * Draws a centred row of dots, one for each page of a ViewPager, with the current page's dot in
 * white and the others in a faded white. setViewPager moves the one page-change listener onto the
 * given pager and redraws. Each page selection then invalidates the view, and onDraw reads the
 * page count and current item from the pager on every draw, so no page state is kept here.
 */
package com.teldafen.mobile.oppo.gift.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View
import com.teldafen.mobile.oppo.R

/**
 * 礼物面板分页圆点：每页一个点，当前页为白色
 */
class CirclePageIndicator @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Both sizes are in pixels, 3 dp and 8 dp times the density: at density 2 a dot has a 6 px
     * radius and the gap between two dots is 16 px.
     */
    private val radius = 3 * resources.displayMetrics.density
    private val spacing = 8 * resources.displayMetrics.density
    private var viewPager: ViewPager? = null

    private val pageListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            invalidate()
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * Follows the given pager from now on; calling it again (also with the same pager after its
     * adapter changed) redraws the dots for the pager's current page count.
     */
    fun setViewPager(pager: ViewPager) {
        viewPager?.removeOnPageChangeListener(pageListener)
        viewPager = pager
        pager.addOnPageChangeListener(pageListener)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val pager = viewPager ?: return
        val count = pager.adapter?.count ?: 0
        if (count <= 0) {
            return
        }
        // The row is the dots plus the gaps between them: 3 pages at density 2 give 3·12 + 2·16 =
        // 68 px.
        val totalWidth = count * 2 * radius + (count - 1) * spacing
        // This is the left edge of the centred row plus one radius. In a 100 px wide view the 68
        // px row starts at 16, so the first centre is at 22.
        var cx = (width - totalWidth) / 2 + radius
        val cy = height / 2f
        for (i in 0 until count) {
            // The current item is read on each draw. Because onPageScrolled does nothing, the
            // white dot moves only when a page is selected, not during a drag.
            paint.color = resources.getColor(if (i == pager.currentItem) R.color.white else R.color.op_gift_white_p40)
            canvas.drawCircle(cx, cy, radius, paint)
            cx += 2 * radius + spacing
        }
    }
}

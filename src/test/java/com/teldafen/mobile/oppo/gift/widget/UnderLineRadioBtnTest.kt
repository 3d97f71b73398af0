/*
 * Checks, under Robolectric, that the underline radio buttons on the gift panel draw one bar 20dp
 * wide and 2dp tall, centred on their bottom edge, and that the bar colour and text colour follow
 * the checked state. The underline helper lays a button out in a fixed 200x100 box and records
 * every rect the draw pass emits. Because the box is fixed, the expected geometry depends on
 * screen density alone. The gift button starts checked, and the package button takes the selected
 * colour only after isChecked is set.
 */
package com.teldafen.mobile.oppo.gift.widget

import org.junit.After
import com.teldafen.mobile.oppo.example.OppoHost
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.gift.giftRoom
import com.teldafen.mobile.oppo.gift.openPanel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnderLineRadioBtnTest {
    @After
    fun stopHost() {
        OppoHost.stopRunning()
    }


    /** Draws the button and returns its underline (left, top, right, bottom, colour). */
    private fun underline(button: UnderLineRadioBtn): List<Any> {
        // Plain and rounded rects go into one list, so single() fails the test if the draw pass
        // emits no bar or more than one.
        val lines = mutableListOf<List<Any>>()
        // Exact specs pin the bounds the expectations rely on: at density 1 the bar spans x
        // 90..110 and y 98..100.
        button.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        button.layout(0, 0, 200, 100)
        button.draw(object : Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)) {
            override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
                lines.add(listOf(left, top, right, bottom, paint.color))
            }

            override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) {
                lines.add(listOf(rect.left, rect.top, rect.right, rect.bottom, paint.color))
            }
        })
        return lines.single()
    }

    @Test
    fun underlineAndTextTakeTheCheckedOrDefaultColoursOfTheAttrs() {
        val panel = giftRoom().openPanel()
        val gifts = panel.view!!.findViewById<UnderLineRadioBtn>(R.id.gift_radbtn)
        val packages = panel.view!!.findViewById<UnderLineRadioBtn>(R.id.package_radbtn)
        val selected = panel.resources.getColor(R.color.op_live_rank_tab_select)
        val density = panel.resources.displayMetrics.density
        val (width, height) = 20 * density to 2 * density

        assertEquals(listOf((200 - width) / 2, 100 - height, (200 + width) / 2, 100f, selected), underline(gifts))
        assertEquals(selected, gifts.currentTextColor)
        // The unchecked button still draws its bar, because single() would otherwise throw. Only
        // the paint colour changes, here to 0.
        assertEquals(0, underline(packages)[4])
        assertEquals(panel.resources.getColor(R.color.white), packages.currentTextColor)

        packages.isChecked = true
        assertEquals(selected, underline(packages)[4])
        assertEquals(selected, packages.currentTextColor)
    }
}

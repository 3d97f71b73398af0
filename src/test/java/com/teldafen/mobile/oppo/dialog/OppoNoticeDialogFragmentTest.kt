/*
 * Tests a notice dialog fragment built by newInstance from an optional title, message, two button
 * texts, click listeners and a cancel flag. The text helper reads a part only when it is visible.
 * The back helper presses the back key and reports whether the dialog is still up. Together they
 * check which parts show, what a click does, and when back or an outside touch closes the dialog,
 * including for a fragment made with no arguments.
 */
package com.teldafen.mobile.oppo.dialog

import org.junit.After
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.example.OppoHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OppoNoticeDialogFragmentTest {
    @After
    fun stopHost() {
        OppoHost.stopRunning()
    }


    /**
     * A hidden view gives null, so a hidden part is told apart from a visible empty one.
     */
    private fun OppoNoticeDialogFragment.text(id: Int) = view!!.findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else null }

    private fun OppoNoticeDialogFragment.back(): Boolean {
        // Both key-down and key-up are sent because a Dialog acts on back only when the up event
        // follows a tracked down.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // True means back did not close the dialog; the ?. covers a dialog that is already gone.
        return dialog?.isShowing == true
    }

    @Test
    fun emptyPartsAreHiddenAndAClickRunsItsListenerThenHides() {
        val host = OppoHost().start()
        val clicks = mutableListOf<String>()
        val notice = OppoNoticeDialogFragment.newInstance(message = "网络异常", positiveButtonText = "知道了",
                onPositiveButtonClick = { clicks.add("positive") }, onNegativeButtonClick = { clicks.add("negative") })
        notice.show(host.activity.supportFragmentManager, OppoNoticeDialogFragment.TAG)
        host.idle()
        // Title and negative text were not given, so those views are hidden.
        assertEquals(listOf(null, "网络异常", null, "知道了"),
                listOf(R.id.tv_title, R.id.tv_message, R.id.tv_negative, R.id.tv_positive).map { notice.text(it) })
        // With one button and cancelling allowed, an outside touch may cancel.
        assertTrue(shadowOf(notice.dialog).isCancelableOnTouchOutside)

        notice.view!!.findViewById<View>(R.id.tv_positive).performClick()
        host.idle()
        assertEquals(listOf("positive"), clicks)
        // Once the listener has run, the fragment is removed from the manager.
        assertNull(host.activity.supportFragmentManager.findFragmentByTag(OppoNoticeDialogFragment.TAG))
    }

    @Test
    fun withBothButtonsOrNotCancelableBackAndOutsideTouchesDoNotClose() {
        val host = OppoHost().start()
        // The first text becomes the positive button; a missing second one becomes an empty
        // negative text.
        fun show(vararg buttons: String, canCancel: Boolean = true) = OppoNoticeDialogFragment.newInstance(title = "标题",
                positiveButtonText = buttons[0], negativeButtonText = buttons.getOrElse(1) { "" }, canCancel = canCancel).also {
            it.show(host.activity.supportFragmentManager, "notice")
            host.idle()
        }
        val both = show("好", "取消")
        // With two buttons, neither outside touches nor back close the dialog.
        assertFalse(shadowOf(both.dialog).isCancelableOnTouchOutside)
        assertTrue(both.back())
        both.dismiss()
        host.idle()

        // canCancel false blocks both as well, even with a single button.
        val fixed = show("好", canCancel = false)
        assertFalse(shadowOf(fixed.dialog).isCancelableOnTouchOutside)
        assertTrue(fixed.back())
        fixed.dismiss()
        host.idle()

        // One button and cancellable: back closes it.
        assertFalse(show("好").back())
    }

    @Test
    fun aNoticeTheSystemRecreatesShowsAndCloses() {
        val host = OppoHost().start()
        val restored = OppoNoticeDialogFragment() // as restored after rotation: no newInstance
        restored.show(host.activity.supportFragmentManager, OppoNoticeDialogFragment.TAG)
        host.idle()
        // A fragment without newInstance arguments hides every part and still closes on back.
        assertEquals(listOf(null, null, null, null),
                listOf(R.id.tv_title, R.id.tv_message, R.id.tv_negative, R.id.tv_positive).map { restored.text(it) })
        assertFalse(restored.back())
    }
}

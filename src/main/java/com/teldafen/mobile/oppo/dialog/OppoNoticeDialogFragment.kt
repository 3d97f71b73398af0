/*
 * Builds a notice popup with an optional title, message and up to two buttons, all set up through
 * newInstance before it is shown. newInstance copies its arguments into private fields.
 * onCreateDialog reads those fields to decide how back and outside taps behave and to size and
 * place the window. onViewCreated reads them again to fill the inflated layout. An empty string
 * hides its view, so the same fields control both how the dialog closes and what it shows.
 */
package com.teldafen.mobile.oppo.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent
import com.yy.mobile.util.ScreenUtil

class OppoNoticeDialogFragment : PopupComponent() {

    companion object {
        const val TAG = "VivoNoticeDialogFragment"
        /**
         * This is the fraction of screen width kept free on each side. For BOTTOM, 2 × 38/855 ≈
         * 0.089, so about 0.911 is passed for the width, and 38/855 ≈ 0.044 sets the lift from the
         * bottom edge.
         */
        private const val BOTTOM_MARGIN_PERCENT = 38f / 855
        /**
         * Used for every gravity other than BOTTOM: 2 × 64/768 = 1/6, so about 0.833 is passed for
         * the width.
         */
        private const val CENTER_MARGIN_PERCENT = 64f / 768

        /**
         * Every parameter defaults to empty or a no-op. For example, passing only message and
         * positiveButtonText gives a one-button dialog that still closes on back or an outside
         * tap.
         */
        fun newInstance(
            title: String = "",
            message: String = "",
            positiveButtonText: String = "",
            negativeButtonText: String = "",
            onPositiveButtonClick: () -> Unit = {},
            onNegativeButtonClick: () -> Unit = {},
            onDismissListener: () -> Unit = {},
            canCancel: Boolean = true,
            gravity: Int = Gravity.BOTTOM
        ): OppoNoticeDialogFragment = OppoNoticeDialogFragment().also {
            it.title = title
            it.message = message
            it.positiveButtonText = positiveButtonText
            it.negativeButtonText = negativeButtonText
            it.onPositiveButtonClick = onPositiveButtonClick
            it.onNegativeButtonClick = onNegativeButtonClick
            it.onDismissListener = onDismissListener
            it.canCancel = canCancel
            it.gravity = gravity
        }
    }

    /**
     * These fields are set by newInstance. A fragment recreated by the system skips newInstance and
     * keeps newInstance's defaults.
     */
    private var title: String = ""
    private var message: String = ""
    private var positiveButtonText: String = ""
    private var negativeButtonText: String = ""
    private var onPositiveButtonClick: () -> Unit = {}
    private var onNegativeButtonClick: () -> Unit = {}
    private var onDismissListener: () -> Unit = {}
    private var canCancel: Boolean = true
    private var gravity = Gravity.BOTTOM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).also { dialog ->
        // With both buttons shown, or when not cancelable, the dialog can only be closed through a button
        val interceptBackKey = (positiveButtonText.isNotEmpty() && negativeButtonText.isNotEmpty()) || !canCancel

        // Returning true consumes the back key, so the dialog stays open. Other keys return false
        // and pass through.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                interceptBackKey
            } else false
        }
        // Outside taps follow the back-key rule. With one button and canCancel true,
        // interceptBackKey is false, so an outside tap closes the dialog.
        dialog.setCanceledOnTouchOutside(!interceptBackKey)
        dialog.setOnDismissListener {
            onDismissListener.invoke()
        }

        dialog.window?.let { window ->
            window.setWindowAnimations(R.style.DialogAnimation)
            // The transparent background leaves the layout's own drawable as the visible shape,
            // with the 0.55 dim behind it.
            window.setBackgroundDrawableResource(R.color.transparent)
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setDimAmount(0.55f)

            // Only an exact Gravity.BOTTOM picks the bottom margin. Combined flags such as BOTTOM
            // or CENTER_HORIZONTAL fall to the center value.
            val marginPercent = when (gravity) {
                Gravity.BOTTOM -> {
                    BOTTOM_MARGIN_PERCENT
                }
                else -> {
                    CENTER_MARGIN_PERCENT
                }
            }
            window.setGravity(gravity)
            window.setLayout(
                ScreenUtil.getInstance().percentWidth(1 - marginPercent * 2),
                WindowManager.LayoutParams.WRAP_CONTENT
            )

            // Only the bottom case gets a y offset. With BOTTOM gravity, y pushes the window up
            // from the bottom edge.
            if (gravity == Gravity.BOTTOM) {
                val params = window.attributes
                params.y = ScreenUtil.getInstance().percentWidth(marginPercent)
                window.attributes = params
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.op_fragment_notice_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Empty text sets GONE so the layout collapses around it. Otherwise the text is shown and
        // VISIBLE is forced.
        val initText: (TextView, String) -> Unit = { textView, text ->
            if (text.isEmpty()) {
                textView.visibility = View.GONE
            } else {
                textView.text = text
                textView.visibility = View.VISIBLE
            }
        }

        // An empty label sets GONE. Otherwise a click runs the caller's listener first and then
        // calls hide().
        val initButton: (TextView, String, () -> Unit) -> Unit = { textView, text, listener ->
            if (text.isEmpty()) {
                textView.visibility = View.GONE
            } else {
                textView.text = text
                textView.setOnClickListener {
                    listener()
                    hide()
                }
            }
        }

        // These fields come only from newInstance. A fragment recreated by the system therefore
        // has every one of these four views GONE.
        initText(this.view!!.findViewById<TextView>(R.id.tv_title), title)
        initText(this.view!!.findViewById<TextView>(R.id.tv_message), message)
        initButton(this.view!!.findViewById<TextView>(R.id.tv_negative), negativeButtonText, onNegativeButtonClick)
        initButton(this.view!!.findViewById<TextView>(R.id.tv_positive), positiveButtonText, onPositiveButtonClick)
    }
}

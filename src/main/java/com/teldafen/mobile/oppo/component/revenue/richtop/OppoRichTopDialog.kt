package com.teldafen.mobile.oppo.component.revenue.richtop

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.framework.R as FrameworkR

/**
 * A cancelable tips dialog in the framework's Dialog_Edit_Text style; tapping tv_iknow or touching
 * outside dismisses it.
 */
class OppoRichTopDialog(context: Context) : Dialog(context, FrameworkR.style.Dialog_Edit_Text) {
    init {
        setContentView(R.layout.op_dialog_richtop_tips)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        var params = this.window!!.attributes
        // The 450f forces float division, so percentWidth receives about 0.844; integer division
        // would pass 0.
        params.width = ScreenUtil.getInstance().percentWidth(380 / 450f)
        findViewById<TextView>(R.id.tv_iknow).setOnClickListener {
            this@OppoRichTopDialog.dismiss()
        }
    }
}

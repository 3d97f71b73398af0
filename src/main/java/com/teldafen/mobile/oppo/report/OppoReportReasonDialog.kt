/*
 * Shows the reason step of a report using the app's own layout and a full-width window. Every
 * constructor argument is passed unchanged to ReportReasonPopupDialog, so the listeners and
 * rewrite strategy it receives still decide how the report is sent. The type dialog creates it in
 * getReportReasonDialog.
 */
package com.teldafen.mobile.oppo.report

import android.content.Context
import android.view.ViewGroup
import com.teldafen.mobile.oppo.R
import com.yy.mobile.ui.widget.dialog.ReportPopupDialog
import com.yy.mobile.ui.widget.dialog.ReportReasonPopupDialog

class OppoReportReasonDialog(context: Context,
                             type: Int,
                             style: Int,
                             chid: Long,
                             suid: Long,
                             content: String?,
                             extParUrlEncoder: String?,
                             extProductParam: String?,
                             extendInfo: MutableMap<String, String>?,
                             mOnReportItemClickListener: ReportPopupDialog.OnReportItemClickListener?,
                             beforeReportListener : ReportPopupDialog.BeforeReportListener?,
                             rewriteStrategy: ReportPopupDialog.ParmRewriteStrategy?)
    :ReportReasonPopupDialog(context, type, style, chid, suid, content, extParUrlEncoder, extProductParam,
    extendInfo, mOnReportItemClickListener, beforeReportListener, rewriteStrategy){

    init {
        // This runs after the superclass constructor: the window fills the parent's width and
        // wraps its content height.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getLayoutResId() = R.layout.op_dialog_report_reason
}

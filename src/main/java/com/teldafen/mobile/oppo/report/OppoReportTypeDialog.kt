/*
 * Shows the report-type step with app-specific dialog and row layouts, and no dividers. When the
 * reason step is needed, it builds the reason dialog from its own current fields. Those fields
 * include the before-report listener and item click listener that the report module installs, so
 * both reach the second step.
 */
package com.teldafen.mobile.oppo.report

import android.content.Context
import android.view.ViewGroup
import com.teldafen.mobile.oppo.R
import com.yy.mobile.ui.widget.dialog.ButtonItem
import com.yy.mobile.ui.widget.dialog.ReportPopupDialog
import com.yy.mobile.ui.widget.dialog.ReportReasonPopupDialog

class OppoReportTypeDialog: ReportPopupDialog {

    constructor(context: Context, isNavToReasonEdit: Boolean) : super(context, isNavToReasonEdit)

    constructor(context: Context, isNavToReasonEdit: Boolean, filter: ReportPopupDialog.ButtonItemFilter) : super(context, isNavToReasonEdit, filter)

    override fun init() {
        // The window size is set before the parent's init runs.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        super.init()
    }

    override fun initItems(items: List<ButtonItem>?) {
        // Each item gets the custom row layout before it is added; a null list adds nothing.
        items?.forEachIndexed { _, item ->
            item.resourceID = R.layout.op_item_report_type
            addItem(item)
        }
    }

    /**
     * Left empty so no dividers are drawn between rows.
     */
    override fun addDivider() {

    }

    override fun getLayoutResId() = R.layout.op_dialog_report_type

    override fun getReportReasonDialog(): ReportReasonPopupDialog {
        // The current chid, suid, listeners and strategy are passed so the reason dialog reports
        // with the same data.
        return OppoReportReasonDialog(mContext, type, style, chid, suid, content, extParUrlEncoder, extProductorParm,
                extendInfo, mOnReportItemClickListener, mBeforeListener, mParmRewriteStrategy)
    }

}

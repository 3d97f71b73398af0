// Stand-in for the host app's report reason dialog: takes the typed reason and reports the type chosen before.
package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.yy.mobile.plugin.pluginunionlive.R;

import java.util.Map;

public abstract class ReportReasonPopupDialog extends Dialog {

    public ReportReasonPopupDialog(Context context, int type, int style, long chid, long suid, String content,
                                   String extParUrlEncoder, String extProductParam, Map<String, String> extendInfo,
                                   ReportPopupDialog.OnReportItemClickListener listener,
                                   ReportPopupDialog.BeforeReportListener beforeReportListener,
                                   ReportPopupDialog.ParmRewriteStrategy rewriteStrategy) {
        super(context);
        setContentView(getLayoutResId());
        EditText reason = findViewById(R.id.et_report_reason);
        findViewById(R.id.btn_report_submit).setOnClickListener(v -> {
            if (listener != null) {
                listener.onReportItemClick(type, reason.getText().toString().trim());
            }
            if (beforeReportListener == null || !beforeReportListener.beforeReport(type)) {
                dismiss();
            }
        });
    }

    protected abstract int getLayoutResId();
}

// Stand-in for the host app's report type dialog: lists the host's report types through the plug-in's item hooks and reports the chosen one.
package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ReportPopupDialog extends Dialog {
    protected final Context mContext;
    private final boolean isNavToReasonEdit;
    private final ButtonItemFilter filter;
    private ViewGroup itemContainer;
    protected int type;
    protected int style;
    protected long chid;
    protected long suid;
    protected String content;
    protected String extParUrlEncoder;
    protected String extProductorParm;
    protected Map<String, String> extendInfo;
    protected OnReportItemClickListener mOnReportItemClickListener;
    protected BeforeReportListener mBeforeListener;
    protected ParmRewriteStrategy mParmRewriteStrategy;

    public ReportPopupDialog(Context context, boolean isNavToReasonEdit) {
        this(context, isNavToReasonEdit, null);
    }

    public ReportPopupDialog(Context context, boolean isNavToReasonEdit, ButtonItemFilter filter) {
        super(context);
        this.mContext = context;
        this.isNavToReasonEdit = isNavToReasonEdit;
        this.filter = filter;
        init();
    }

    protected abstract int getLayoutResId();

    protected abstract ReportReasonPopupDialog getReportReasonDialog();

    protected void init() {
        setContentView(getLayoutResId());
        itemContainer = findViewById(R.id.report_item_container);
        String[] texts = mContext.getResources().getStringArray(R.array.report_type_items);
        List<ButtonItem> items = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            items.add(new ButtonItem(texts[i], i + 1));
        }
        initItems(filter != null ? filter.filter(items) : items);
    }

    protected void initItems(List<ButtonItem> items) {
        for (int i = 0; items != null && i < items.size(); i++) {
            addItem(items.get(i));
        }
    }

    protected void addItem(ButtonItem item) {
        if (itemContainer.getChildCount() > 0) {
            addDivider();
        }
        View view = LayoutInflater.from(mContext).inflate(item.resourceID, itemContainer, false);
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.text1);
        text.setText(item.mText);
        view.setOnClickListener(v -> onItemClick(item));
        itemContainer.addView(view);
    }

    protected void addDivider() {
        View divider = new View(mContext);
        divider.setBackgroundColor(Color.LTGRAY);
        itemContainer.addView(divider, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    private void onItemClick(ButtonItem item) {
        type = item.type;
        if (isNavToReasonEdit) {
            dismiss();
            getReportReasonDialog().show();
            return;
        }
        if (mOnReportItemClickListener != null) {
            mOnReportItemClickListener.onReportItemClick(type, item.mText);
        }
        if (mBeforeListener == null || !mBeforeListener.beforeReport(type)) {
            dismiss();
        }
    }

    public void setReportData(long uid, int srcType) {
        suid = uid;
        style = srcType;
    }

    public void setOnReportItemClickListener(OnReportItemClickListener listener) {
        mOnReportItemClickListener = listener;
    }

    public void setBeforeReportListener(BeforeReportListener listener) {
        mBeforeListener = listener;
    }

    public interface OnReportItemClickListener {
        void onReportItemClick(int type, String reason);
    }

    public interface BeforeReportListener {
        boolean beforeReport(int reportType);
    }

    public interface ButtonItemFilter {
        List<ButtonItem> filter(List<ButtonItem> list);
    }

    public interface ParmRewriteStrategy {
    }
}

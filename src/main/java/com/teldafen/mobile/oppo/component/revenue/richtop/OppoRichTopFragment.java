/*
 * A rich-top fragment that inflates its own layout, supplies OppoRichTopComponent as its inner
 * component and adds a notice icon. In game templates the icon is hidden; otherwise a click opens
 * one reused notice dialog and the tab indicator height is set to 0.
 */
package com.teldafen.mobile.oppo.component.revenue.richtop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teldafen.mobile.oppo.R;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.richtop.ui.RichTopFragment;
import com.yymobile.core.ICoreManagerBase;

public class OppoRichTopFragment extends RichTopFragment {

    private ImageView ivNotice;
    private OppoRichTopDialog mRichTopDialog;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivNotice = view.findViewById(R.id.iv_notice);
        // Because of the null check, the icon is shown whenever no link core is available.
        if (ICoreManagerBase.getChannelLinkCore() != null && ICoreManagerBase.getChannelLinkCore().isGameTeplate()) {
            ivNotice.setVisibility(View.GONE);
        } else {
            ivNotice.setVisibility(View.VISIBLE);
            ivNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNoticeDialog();
                }
            });
            mTab.setIndicatorHeight(0);
        }
    }

    private void showNoticeDialog() {
        // The dialog is created once and reused; it is not shown again while already showing, and
        // nothing is shown while the activity is null or finishing.
        if (mRichTopDialog == null) {
            mRichTopDialog = new OppoRichTopDialog(getActivity());
        }
        if (mRichTopDialog.isShowing()) {
            return;
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            mRichTopDialog.show();
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.op_fragment_richtop, container, false);
    }

    @Override
    protected BaseLinkFragment createRichTopComponent(boolean isDissShow) {
        return OppoRichTopComponent.newInstance(isDissShow);
    }
}

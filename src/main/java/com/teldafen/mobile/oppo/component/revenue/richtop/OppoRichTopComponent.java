/*
 * A rich-top list component that passes the showTitle flag to its base class through the argument
 * bundle, builds its own list adapter from the core's rich-top and gift lists, and hides the
 * notice view once the view exists.
 */
package com.teldafen.mobile.oppo.component.revenue.richtop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.yy.mobile.ui.richtop.ui.RichTopComponent;
import com.yy.mobile.util.log.MLog;

public class OppoRichTopComponent extends RichTopComponent {

    public static OppoRichTopComponent newInstance(boolean isShowTitle) {
        OppoRichTopComponent fragment = new OppoRichTopComponent();
        Bundle args = new Bundle();
        args.putBoolean("showTitle", isShowTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initRichTipListAdapter() {
        mAdapter = new OppoTopRichListAdapter(getActivity(), mRichTopCore.getRichTopInfoList(), mRichTopCore.getRichTopGiftInfoList(), false);
        MLog.debug("zhangbl", "initListAdapter", new Object[0]);
    }


	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// Hiding comes after super so it overrides whatever visibility the base setup left.
		super.onViewCreated(view, savedInstanceState);
		//隐藏提示视图
		if(mNoticeView !=null){
			mNoticeView.setVisibility(View.GONE);
		}
	}
}

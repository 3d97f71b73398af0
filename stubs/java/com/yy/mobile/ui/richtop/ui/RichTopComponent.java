// Stand-in for the host app's rich-top list page: a notice line and a list showing the adapter that initRichTipListAdapter() makes from the rich-top core.
package com.yy.mobile.ui.richtop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.richtop.core.IRichTopCore;
import com.yymobile.core.ICoreManagerBase;

public abstract class RichTopComponent extends BaseLinkFragment {
    protected IRichTopCore mRichTopCore;
    protected RichTopListAdapter mAdapter;
    protected View mNoticeView;
    private ListView mListView;

    protected abstract void initRichTipListAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRichTopCore = ICoreManagerBase.getCore(IRichTopCore.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mNoticeView = new TextView(getContext());
        mListView = new ListView(getContext());
        root.addView(mNoticeView);
        root.addView(mListView);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRichTipListAdapter();
        mListView.setAdapter(mAdapter);
    }
}

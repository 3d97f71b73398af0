// Stand-in for the host app's rich-top popup: the view of createView() with its tab strip (or an added one), and the page of createRichTopComponent() as a child fragment.
package com.yy.mobile.ui.richtop.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;

public abstract class RichTopFragment extends PopupComponent {
    protected TabStrip mTab;
    private final int mPageId = View.generateViewId();

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    protected abstract BaseLinkFragment createRichTopComponent(boolean isDissShow);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container);
        ViewGroup root = view instanceof ViewGroup ? (ViewGroup) view : new LinearLayout(getContext());
        for (int i = 0; i < root.getChildCount() && mTab == null; i++) {
            if (root.getChildAt(i) instanceof TabStrip) mTab = (TabStrip) root.getChildAt(i);
        }
        if (mTab == null) {
            mTab = new TabStrip(getContext());
            root.addView(mTab);
        }
        FrameLayout page = new FrameLayout(getContext());
        page.setId(mPageId);
        root.addView(page);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getChildFragmentManager().beginTransaction().add(mPageId, createRichTopComponent(false), "RichTopComponent").commitAllowingStateLoss();
    }

    public static class TabStrip extends LinearLayout {
        private final View mIndicator;

        public TabStrip(Context context) {
            this(context, null);
        }

        public TabStrip(Context context, AttributeSet attrs) {
            super(context, attrs);
            setOrientation(VERTICAL);
            mIndicator = new View(context);
            addView(mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (2 * getResources().getDisplayMetrics().density)));
        }

        public void setIndicatorHeight(int height) {
            mIndicator.getLayoutParams().height = height;
            mIndicator.requestLayout();
        }
    }
}

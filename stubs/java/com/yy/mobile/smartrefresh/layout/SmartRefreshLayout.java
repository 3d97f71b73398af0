// Stand-in for the refresh library's layout: each new layout adds the footer that the global footer maker makes.
package com.yy.mobile.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.yy.mobile.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.yy.mobile.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static volatile DefaultRefreshFooterCreater footerCreater;
    private View refreshFooter;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        DefaultRefreshFooterCreater creater = footerCreater;
        if (creater != null) {
            // The footer is made here in the constructor, whereas the library adds its default
            // footer later, once the layout is inflated or attached.
            refreshFooter = creater.createRefreshFooter(context, this);
            addView(refreshFooter);
        }
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        footerCreater = creater;
    }

    // Test hook: the global footer maker.
    public static DefaultRefreshFooterCreater getDefaultRefreshFooterCreater() {
        return footerCreater;
    }

    public View getRefreshFooter() {
        return refreshFooter;
    }
}

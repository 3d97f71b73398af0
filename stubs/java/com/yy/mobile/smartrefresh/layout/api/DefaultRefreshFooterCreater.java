// Stand-in for the refresh library's global footer maker.
package com.yy.mobile.smartrefresh.layout.api;

import android.content.Context;
import android.view.View;

public interface DefaultRefreshFooterCreater {
    View createRefreshFooter(Context context, RefreshLayout layout);
}

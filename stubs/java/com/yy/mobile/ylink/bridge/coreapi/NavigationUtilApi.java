// Stand-in for the host's navigation API: the in-app web page.
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

public interface NavigationUtilApi {
    void toJSSupportedWebViewStateBarBlack(Activity activity, String url, boolean showTitle);
}

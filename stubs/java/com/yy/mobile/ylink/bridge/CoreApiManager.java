// Stand-in for the host's API registry: its login dialog, my-chat page and web page record what they were asked to open (nothing is opened).
package com.yy.mobile.ylink.bridge;

import android.app.Activity;

import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.BasicFunctionApi;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;

public final class CoreApiManager {
    private static final CoreApiManager INSTANCE = new CoreApiManager();
    private final HostPages pages = new HostPages();
    private volatile String lastOpened;

    private final class HostPages implements BaseFragmentApi, BasicFunctionApi, NavigationUtilApi {
        @Override
        public void showLoginDialog(Activity activity) {
            lastOpened = "login";
        }

        @Override
        public void toMyChatActivity(Activity activity, boolean fromChannel, long topSid, long subSid) {
            lastOpened = "mychat/" + topSid + "/" + subSid;
        }

        @Override
        public void toJSSupportedWebViewStateBarBlack(Activity activity, String url, boolean showTitle) {
            lastOpened = url;
        }
    }

    public static CoreApiManager getInstance() {
        return INSTANCE;
    }

    public <T> T getApi(Class<T> cls) {
        return cls.isInstance(pages) ? cls.cast(pages) : null;
    }

    // Test hook: the last page asked for ("login", "mychat/<top>/<sub>" or the web url), or null.
    public String getLastOpened() {
        return lastOpened;
    }
}

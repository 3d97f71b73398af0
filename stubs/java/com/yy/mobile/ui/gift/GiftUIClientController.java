// Stand-in for the host app's gift-UI controller: one per live activity, made by the gift module and destroyed with it.
package com.yy.mobile.ui.gift;

import android.support.v4.app.FragmentActivity;

public final class GiftUIClientController {
    private static GiftUIClientController sInstance;
    private FragmentActivity mActivity;

    private GiftUIClientController(FragmentActivity activity) {
        mActivity = activity;
    }

    public static synchronized GiftUIClientController instance(FragmentActivity activity) {
        if (sInstance == null || sInstance.mActivity != activity) {
            sInstance = new GiftUIClientController(activity);
        }
        return sInstance;
    }

    public static synchronized boolean hasInstance() {
        return sInstance != null;
    }

    public static synchronized GiftUIClientController getInstance() {
        return sInstance;
    }

    public void destory() {
        synchronized (GiftUIClientController.class) {
            mActivity = null;
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }
}

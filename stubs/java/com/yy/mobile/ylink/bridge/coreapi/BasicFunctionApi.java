// Stand-in for the host's basic-function API: the "my chat" page.
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

public interface BasicFunctionApi {
    void toMyChatActivity(Activity activity, boolean fromChannel, long topSid, long subSid);
}

// Stand-in for the host app's replay leave screen: a plain Activity and the extra key of its leave info.
package com.yy.mobile.ui.mobilelive;

import android.app.Activity;

public class MobileLiveReplayLeaveActivity extends Activity {
    public static final String MOBILE_LIVE_LEAVE_INFO_KEY = "mobile_live_leave_info";
}

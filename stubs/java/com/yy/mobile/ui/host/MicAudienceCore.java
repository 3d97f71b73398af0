// Stand-in for the host app's mic-audience core implementation: counts the audience's leave requests.
package com.yy.mobile.ui.host;

import com.yy.mobile.ui.audience.uicore.IMicAudienceCore;

public class MicAudienceCore implements IMicAudienceCore {
    private int mLeaveRequests;

    @Override
    public void preLeaveChannel() {
        mLeaveRequests++;
    }

    public int getLeaveRequests() {
        return mLeaveRequests;
    }
}

// Stand-in for the host app's own feedback app id: the id that the run gives it.
package com.yy.mobile.ui.host2;

import com.yy.mobile.ui.feedback.SpdtFeedbackAppId;

public class HostFeedbackAppId implements SpdtFeedbackAppId {
    private final String appId;

    public HostFeedbackAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public String getAppId() {
        return appId;
    }
}

// Stand-in for the host app's Spdt-expected feedback app id (the plug-in has no factory: the run sets the host default, e.g. host2.HostFeedbackAppId, with Spdt.setDefault).
package com.yy.mobile.ui.feedback;

public interface SpdtFeedbackAppId {
    String getAppId();
}

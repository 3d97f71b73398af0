// Stand-in for the host app's mic-audience core: the audience's request to leave the channel.
package com.yy.mobile.ui.audience.uicore;

public interface IMicAudienceCore {
    void preLeaveChannel();
}

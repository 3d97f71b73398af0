// Stand-in for the host app's profile core interface (the plug-in's OppoProfileImpl is registered for it).
package com.yymobile.core.profile;

public interface IProfileCore {
    void requestProfile(long uid);

    void queryFansNum(long anchorId);

    EntUserInfo getCachedProfileInfo(long uid);
}

// Stand-in for the host app's user core: caches the user infos (the logged-in user's, the anchor's) that the run puts in.
package com.yymobile.core.host;

import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HostUserCore implements IUserCore {
    // One user cache for the process, as the plug-in's process-wide parts hold this core once.
    private static final Map<Long, UserInfo> users = new ConcurrentHashMap<>();

    public void putUserInfo(UserInfo info) { users.put(info.userId, info); }

    @Override public UserInfo getCacheUserInfoByUid(long uid) { return users.get(uid); }
}

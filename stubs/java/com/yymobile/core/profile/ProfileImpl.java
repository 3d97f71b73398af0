// Stand-in for the host app's profile core base: sends profile requests, caches profiles, and hands every received ent protocol to onReceive.
package com.yymobile.core.profile;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IEntClient_onReceive_EventArgs;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.AbstractBaseCore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ProfileImpl extends AbstractBaseCore implements IProfileCore {
    protected final Map<Long, EntUserInfo> mCachedInfoes = new ConcurrentHashMap<>();

    public ProfileImpl() {
        RxBus.getDefault().register(IEntClient_onReceive_EventArgs.class).subscribe(this::onReceive);
    }

    @Override
    public void requestProfile(long uid) {
        ProfileProtocol.UserInfoReq req = new ProfileProtocol.UserInfoReq();
        req.uid = Uint32.toUInt(uid);
        sendEntRequest(req);
    }

    @Override
    public EntUserInfo getCachedProfileInfo(long uid) { return mCachedInfoes.get(uid); }

    public void onReceive(IEntClient_onReceive_EventArgs busEventArgs) {}
}

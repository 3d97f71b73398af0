// Stand-in for the host app's pusher to its web user store: keeps the last pushed record for the run to read.
package com.yy.mobile.base.profile;

import io.reactivex.Completable;

public class YYProfilePusher implements ProfilePusher<YYWebDbUserInfo> {
    private static volatile YYWebDbUserInfo lastPushed;

    public static YYWebDbUserInfo getLastPushed() { return lastPushed; }

    @Override
    public Completable push(YYWebDbUserInfo userInfo) {
        return Completable.fromAction(() -> lastPushed = userInfo);
    }
}

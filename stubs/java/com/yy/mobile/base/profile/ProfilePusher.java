// Stand-in for the host app's profile sync: pushes user info to the host's user store.
package com.yy.mobile.base.profile;

import io.reactivex.Completable;

public interface ProfilePusher<R> {
    Completable push(R userInfo);
}

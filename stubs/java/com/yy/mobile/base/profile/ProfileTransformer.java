// Stand-in for the host app's profile sync: turns pulled user info into what the pusher pushes.
package com.yy.mobile.base.profile;

public interface ProfileTransformer<T, R> {
    R transform(T userInfo);
}

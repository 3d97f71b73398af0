// Stand-in for the host app's profile sync: pulls the user info of the embedding app's account.
package com.yy.mobile.base.profile;

import io.reactivex.Single;

public interface ProfilePuller<T> {
    Single<T> pullUserInfo();
}

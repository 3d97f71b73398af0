// Stand-in for the host app's user core: the user infos it has cached.
package com.yymobile.core.user;

public interface IUserCore {
    UserInfo getCacheUserInfoByUid(long uid);
}

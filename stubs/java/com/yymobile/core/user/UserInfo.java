// Stand-in for the host app's user info as the user core caches it.
package com.yymobile.core.user;

public class UserInfo {
    public long userId;
    public String nickName;
    public String iconUrl;
    public String reserve1;
}

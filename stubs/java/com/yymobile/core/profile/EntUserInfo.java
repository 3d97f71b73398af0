// Stand-in for the host app's profile of a user as the profile core caches it.
package com.yymobile.core.profile;

public class EntUserInfo {
    public long uid;
    public int userType;
    public int isLiving;
    public long topId;
    public long subId;
    public long roomIdLong;
    public int gender;
    public String nickName;
}

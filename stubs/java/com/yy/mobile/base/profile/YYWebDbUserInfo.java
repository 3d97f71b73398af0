// Stand-in for the host app's user record in its web user store; null fields are left out of a push.
package com.yy.mobile.base.profile;

public class YYWebDbUserInfo {
    private final long uid;
    private final String nickName;
    private final Integer gender;
    private final String signature;
    private final String avatar;

    public YYWebDbUserInfo(long uid, String nickName, Integer gender, String signature, String avatar) {
        this.uid = uid;
        this.nickName = nickName;
        this.gender = gender;
        this.signature = signature;
        this.avatar = avatar;
    }

    public long getUid() { return uid; }
    public String getNickName() { return nickName; }
    public Integer getGender() { return gender; }
    public String getSignature() { return signature; }
    public String getAvatar() { return avatar; }

    @Override public String toString() {
        return "YYWebDbUserInfo{uid=" + uid + ", nickName=" + nickName + ", gender=" + gender
                + ", signature=" + signature + ", avatar=" + avatar + '}';
    }
}

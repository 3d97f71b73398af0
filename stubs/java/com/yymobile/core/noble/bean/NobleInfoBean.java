// Stand-in for the host app's noble info of a user.
package com.yymobile.core.noble.bean;

public class NobleInfoBean {
    public int type;
}

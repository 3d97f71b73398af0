// Stand-in for the host app's rich-top (contribution ranking) entry.
package com.yy.mobile.ui.richtop.core;

public class RichTopInfo {
    public long uid;
    public String nick;
    public long contribution;
    public int level;
    public int sex;

    public RichTopInfo(long uid, String nick, long contribution, int level, int sex) {
        this.uid = uid;
        this.nick = nick;
        this.contribution = contribution;
        this.level = level;
        this.sex = sex;
    }
}

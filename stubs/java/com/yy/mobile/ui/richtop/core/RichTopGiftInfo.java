// Stand-in for the host app's rich-top gift entry: a gift given by a ranked user.
package com.yy.mobile.ui.richtop.core;

public class RichTopGiftInfo {
    public long uid;
    public String giftName;
    public int count;

    public RichTopGiftInfo(long uid, String giftName, int count) {
        this.uid = uid;
        this.giftName = giftName;
        this.count = count;
    }
}

// Stand-in for the host app's rich-top core implementation: holds the ranking and gifts the run puts in.
package com.yy.mobile.ui.host;

import com.yy.mobile.ui.richtop.core.IRichTopCore;
import com.yy.mobile.ui.richtop.core.RichTopGiftInfo;
import com.yy.mobile.ui.richtop.core.RichTopInfo;

import java.util.ArrayList;
import java.util.List;

public class RichTopCore implements IRichTopCore {
    private final List<RichTopInfo> mTop = new ArrayList<>();
    private final List<RichTopGiftInfo> mGifts = new ArrayList<>();

    @Override
    public List<RichTopInfo> getRichTopInfoList() {
        return mTop;
    }

    @Override
    public List<RichTopGiftInfo> getRichTopGiftInfoList() {
        return mGifts;
    }
}

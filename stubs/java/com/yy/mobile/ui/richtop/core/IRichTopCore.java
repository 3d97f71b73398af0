// Stand-in for the host app's rich-top core: the current channel's ranking and its gifts.
package com.yy.mobile.ui.richtop.core;

import java.util.List;

public interface IRichTopCore {
    List<RichTopInfo> getRichTopInfoList();

    List<RichTopGiftInfo> getRichTopGiftInfoList();
}

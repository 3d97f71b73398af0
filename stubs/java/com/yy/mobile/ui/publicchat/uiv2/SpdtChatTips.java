// Stand-in for the host app's flavour point for the chat input's rotating tips (Spdt.of finds the plugin's factory by this class name).
package com.yy.mobile.ui.publicchat.uiv2;

import java.util.List;

import io.reactivex.Single;

public interface SpdtChatTips {
    Single<List<ChatTipsConfigRepository.HttpTipMessage>> getChatTipsConfig();

    long getTipsChangeInterval();

    String getDefaultTips();
}

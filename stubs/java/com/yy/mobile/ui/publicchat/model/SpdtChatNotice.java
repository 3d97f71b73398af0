// Stand-in for the host app's flavour point for the public-chat rule notices (Spdt.of finds the plugin's factory by this class name).
package com.yy.mobile.ui.publicchat.model;

import java.util.List;

import io.reactivex.Flowable;

public interface SpdtChatNotice {
    Flowable<List<String>> getChatNotice();
}

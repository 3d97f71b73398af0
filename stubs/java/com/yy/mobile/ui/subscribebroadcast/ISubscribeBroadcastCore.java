// Stand-in for the host app's subscribe-broadcast core interface (the plug-in implements it).
package com.yy.mobile.ui.subscribebroadcast;

public interface ISubscribeBroadcastCore {
    void subscribeSuccessFeedBack(String reqUid);

    void clear();
}

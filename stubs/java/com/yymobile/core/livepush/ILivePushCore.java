// Stand-in for the host app's live-push core: asks for the anchors' live-push list.
package com.yymobile.core.livepush;

public interface ILivePushCore {
    void onLivePushList(long uid, int offset, int count);
}

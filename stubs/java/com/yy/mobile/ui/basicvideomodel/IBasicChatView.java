// Stand-in for the host app's public-chat view contract, seen by its presenter.
package com.yy.mobile.ui.basicvideomodel;

import android.app.Activity;

public interface IBasicChatView {
    Activity getChatActivity();
}

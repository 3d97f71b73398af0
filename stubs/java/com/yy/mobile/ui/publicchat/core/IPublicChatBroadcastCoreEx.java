// Stand-in for the host app's extended public-chat broadcast core type.
package com.yy.mobile.ui.publicchat.core;

public interface IPublicChatBroadcastCoreEx extends IPublicChatBroadcastCore {
}

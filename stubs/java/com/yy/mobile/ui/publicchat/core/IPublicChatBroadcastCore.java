// Stand-in for the host app's public-chat broadcast core type (the plugin registers its implementation).
package com.yy.mobile.ui.publicchat.core;

public interface IPublicChatBroadcastCore {
}

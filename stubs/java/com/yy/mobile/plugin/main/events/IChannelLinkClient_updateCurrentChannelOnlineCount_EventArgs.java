// Stand-in for the host channel bus event: the online count of the current channel changed.
package com.yy.mobile.plugin.main.events;

public final class IChannelLinkClient_updateCurrentChannelOnlineCount_EventArgs {
}

// Stand-in for the host channel bus event: the roles of the logged-in user in the channel arrived.
package com.yy.mobile.plugin.main.events;

public final class IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs {
}

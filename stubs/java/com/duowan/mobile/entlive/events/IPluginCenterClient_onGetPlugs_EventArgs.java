// Stand-in for the host plugin-center bus event: the plugin list arrived.
package com.duowan.mobile.entlive.events;

public final class IPluginCenterClient_onGetPlugs_EventArgs {
}

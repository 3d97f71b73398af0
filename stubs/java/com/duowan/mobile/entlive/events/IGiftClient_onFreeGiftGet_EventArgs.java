// Stand-in for the host gift bus event: free gifts were received.
package com.duowan.mobile.entlive.events;

public final class IGiftClient_onFreeGiftGet_EventArgs {
}

// Stand-in for the host touch bus event: a vertical swipe on the live room.
package com.duowan.mobile.entlive.events;

public final class ITouchComponentClient_onSwipeVertical_EventArgs {
}

// Stand-in for the host live room's context: the receiver a scene strategy runs in.
package com.duowan.mobile.basemedia.watchlive.template;

public interface ViewingRoomContext {
}

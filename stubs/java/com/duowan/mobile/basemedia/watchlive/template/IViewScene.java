// Stand-in for the host template's scene type: what a scene strategy finds for a room.
package com.duowan.mobile.basemedia.watchlive.template;

public interface IViewScene<P extends IChannelBaseParam> {
}

// Stand-in for the host template's scenes.
package com.duowan.mobile.basemedia.watchlive.template;

public enum Scene implements IViewScene<IChannelBaseParam> {
    ENTERTAINMENT
}

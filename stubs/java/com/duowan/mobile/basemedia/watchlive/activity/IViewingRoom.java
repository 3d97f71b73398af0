// Stand-in for the host live room: a layer of the room the host builds for its live activity.
package com.duowan.mobile.basemedia.watchlive.activity;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsMaker;

public interface IViewingRoom<P extends IChannelBaseParam> {
    IViewingRoom<P> getRoot();

    ComponentsMaker getMaker();

    void onCreate(Bundle savedInstanceState);

    void onDestroy();
}

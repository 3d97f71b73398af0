// Stand-in for the host's delegating live room: a plug-in room layered on its parent room.
package com.duowan.mobile.basemedia.watchlive.activity;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsMaker;

public class DLViewingRoom implements IViewingRoom<IChannelBaseParam> {
    private final IViewingRoom<IChannelBaseParam> parent;

    public DLViewingRoom(IViewingRoom<IChannelBaseParam> parent) {
        this.parent = parent;
    }

    @Override
    public IViewingRoom<IChannelBaseParam> getRoot() {
        return parent.getRoot();
    }

    @Override
    public ComponentsMaker getMaker() {
        return getRoot().getMaker();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        parent.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        parent.onDestroy();
    }
}

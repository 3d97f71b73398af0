// Stand-in for the host's own live room: finds the scene through the flavour's strategy and has the maker
// build the components into the activity's container.
package com.duowan.mobile.basemedia.watchlive.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.duowan.mobile.basemedia.watchlive.template.FindSceneStrategy;
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam;
import com.duowan.mobile.basemedia.watchlive.template.IViewScene;
import com.duowan.mobile.basemedia.watchlive.template.ViewingRoomContext;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsMaker;
import com.teldafen.mobile.spdt.Spdt;

import io.reactivex.disposables.Disposable;

public class RootViewingRoom implements IViewingRoom<IChannelBaseParam>, ViewingRoomContext {
    private final IChannelBaseParam param;
    private final ComponentsMaker maker;
    private IViewScene<IChannelBaseParam> scene;
    private Disposable sceneDisposable;

    public RootViewingRoom(FragmentActivity activity, ViewGroup container, IChannelBaseParam param) {
        this.param = param;
        this.maker = new ComponentsMaker(activity, container);
    }

    @Override
    public IViewingRoom<IChannelBaseParam> getRoot() {
        return this;
    }

    @Override
    public ComponentsMaker getMaker() {
        return maker;
    }

    public IViewScene<IChannelBaseParam> getScene() {
        return scene;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FindSceneStrategy strategy = Spdt.of(FindSceneStrategy.class);
        if (strategy == null) {
            maker.make();
            return;
        }
        sceneDisposable = strategy.findScene(this, param).take(1).subscribe(found -> {
            scene = found;
            maker.make();
        });
    }

    @Override
    public void onDestroy() {
        if (sceneDisposable != null) {
            sceneDisposable.dispose();
        }
        maker.clear();
    }
}

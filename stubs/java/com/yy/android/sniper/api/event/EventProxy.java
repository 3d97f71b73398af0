// Stand-in for the sniper binder base: holds the target and subscriptions; consumers hand bus events to the binder's consume methods.
package com.yy.android.sniper.api.event;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class EventProxy<T> implements EventBinder<T> {
    protected final AtomicBoolean invoke = new AtomicBoolean(false);
    protected T target;
    protected final List<Disposable> mSniperDisposableList = new CopyOnWriteArrayList<>();
    protected final Consumer<Object> mProjectConsumer = event -> projectEventConsume(event);
    protected final Consumer<Object> mPluginConsumer = event -> pluginEventConsume(event);

    public void projectEventConsume(Object event) {
    }

    public void pluginEventConsume(Object event) {
    }

    @Override
    public void unBindEvent() {
        invoke.set(false);
        for (Disposable d : mSniperDisposableList) {
            d.dispose();
        }
        mSniperDisposableList.clear();
        target = null;
    }
}

// Stand-in for the host app's core base class: app context, bind hooks, and the ent core's send/broadcast.
package com.yymobile.core;

import android.content.Context;

import com.yy.mobile.config.BasicConfig;
import com.yymobile.core.ent.protos.IEntProtocol;

import io.reactivex.Flowable;

public abstract class AbstractBaseCore implements IBaseCore {
    public Context getContext() { return BasicConfig.getInstance().getAppContext(); }

    public void onEventBind() {}

    public void onEventUnBind() {}

    public void sendEntRequest(IEntProtocol req) { ICoreManagerBase.getEntCore().sendEntRequest(req); }

    public <T extends IEntProtocol> Flowable<T> registerBroadcast(Class<T> cls) {
        return ICoreManagerBase.getEntCore().registerBroadcast(cls);
    }
}

// Stand-in for the host's base live module: keeps the module context between init and onDispose.
package com.yy.live.basic.module.management;

import android.content.Context;

import com.duowan.mobile.entlive.domain.IEntModule;

public abstract class ELBasicModule implements IEntModule {
    private ELModuleContext moduleContext;

    @Override
    public void init(ELModuleContext moduleContext, String extend) {
        this.moduleContext = moduleContext;
    }

    protected ELModuleContext getModuleContext() {
        return moduleContext;
    }

    public Context getContext() {
        return moduleContext == null ? null : moduleContext.getActivity();
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }

    @Override
    public void onDispose() {
        moduleContext = null;
    }
}

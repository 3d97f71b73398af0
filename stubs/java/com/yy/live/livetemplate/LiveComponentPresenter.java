// Stand-in for the host's live component presenter: makes the module manager of its component and runs the modules
// while the component's view lives.
package com.yy.live.livetemplate;

import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.live.basic.module.management.ModuleManagerOperator;
import com.yy.mobile.mvp.MvpPresenter;

public abstract class LiveComponentPresenter extends MvpPresenter<LiveComponent> {
    private ModuleManagerOperator moduleManager;

    public abstract ModuleManagerOperator onCreateModuleManager();

    public ModuleManagerOperator getModuleManager() {
        return moduleManager;
    }

    void startModules(ELModuleContext moduleContext) {
        stopModules();
        moduleManager = onCreateModuleManager();
        moduleManager.init(moduleContext);
        moduleManager.onEventBind();
    }

    void stopModules() {
        if (moduleManager != null) {
            moduleManager.onEventUnBind();
            moduleManager.onDispose();
            moduleManager = null;
        }
    }

    @Override
    public void onDestroy() {
        stopModules();
        super.onDestroy();
    }
}

// Stand-in for the host's module manager contract: runs the lifecycle of a component's modules.
package com.yy.live.basic.module.management;

public interface ModuleManagerOperator {
    void init(ELModuleContext moduleContext);

    void onEventBind();

    void onEventUnBind();

    void onDispose();
}

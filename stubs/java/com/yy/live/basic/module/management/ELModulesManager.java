// Stand-in for the host's module manager: gets the modules of "<template name>$$ELModulesFactory" in order
// and runs init, onEventBind, onEventUnBind and onDispose on them.
package com.yy.live.basic.module.management;

import com.duowan.mobile.entlive.domain.IEntModule;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ELModulesManager implements ModuleManagerOperator {
    private final Map<String, IEntModule> modules;

    private ELModulesManager(Map<String, IEntModule> modules) {
        this.modules = modules;
    }

    @SuppressWarnings("unchecked")
    public static ELModulesManager newInstance(String templateName) {
        Class<?> factory;
        try {
            factory = Class.forName(templateName + "$$ELModulesFactory", true, ELModulesManager.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return new ELModulesManager(new LinkedHashMap<>());
        }
        try {
            return new ELModulesManager((Map<String, IEntModule>) factory.getMethod("createModules", String.class).invoke(null, templateName));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the modules of " + templateName, e);
        }
    }

    public Map<String, IEntModule> getModules() {
        return modules;
    }

    @Override
    public void init(ELModuleContext moduleContext) {
        for (IEntModule module : modules.values()) {
            module.init(moduleContext, null);
        }
    }

    @Override
    public void onEventBind() {
        for (IEntModule module : modules.values()) {
            module.onEventBind();
        }
    }

    @Override
    public void onEventUnBind() {
        for (IEntModule module : modules.values()) {
            module.onEventUnBind();
        }
    }

    @Override
    public void onDispose() {
        for (IEntModule module : modules.values()) {
            module.onDispose();
        }
    }
}

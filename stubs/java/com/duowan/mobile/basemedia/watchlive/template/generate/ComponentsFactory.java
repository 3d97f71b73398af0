// Stand-in for the host template's components factory: the maps a plug-in's factory fills in initClzMap().
package com.duowan.mobile.basemedia.watchlive.template.generate;

import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ComponentsFactory {
    protected final Map<Class<? extends IComponent>, Class<? extends ComponentWrapper>> mComponentWrappers = new HashMap<>();
    protected final Map<Class<? extends TrunkContainerConfig>, List<Class<? extends IComponent>>> mConfigToComponentMap = new LinkedHashMap<>();
    protected final Map<Class<? extends TrunkContainerConfig>, Class<? extends BranchContainerConfig>> mConfigExtendMap = new HashMap<>();

    public abstract void initClzMap();
}

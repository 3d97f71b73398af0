// Stand-in for the host template's maker: builds the components that the factories list for each trunk config
// (given its extending config) through their wrappers, and adds them to the live activity.
package com.duowan.mobile.basemedia.watchlive.template.generate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ComponentsMaker {
    private final FragmentActivity activity;
    private final ViewGroup container;
    private final List<ComponentsFactory> factories = new ArrayList<>();
    private final List<Fragment> components = new ArrayList<>();
    private final List<View> slots = new ArrayList<>();

    public ComponentsMaker(FragmentActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void addFactory(ComponentsFactory factory) {
        factory.initClzMap();
        factories.add(factory);
    }

    public void make() {
        for (ComponentsFactory factory : factories) {
            for (Map.Entry<Class<? extends TrunkContainerConfig>, List<Class<? extends IComponent>>> entry
                    : factory.mConfigToComponentMap.entrySet()) {
                TrunkContainerConfig config = createConfig(factory, entry.getKey());
                for (Class<? extends IComponent> componentClz : entry.getValue()) {
                    add((Fragment) wrapperOf(componentClz).create(config));
                }
            }
        }
    }

    public List<Fragment> getComponents() {
        return components;
    }

    public void clear() {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (Fragment component : components) {
            transaction.remove(component);
        }
        transaction.commitAllowingStateLoss();
        for (View slot : slots) {
            container.removeView(slot);
        }
        components.clear();
        slots.clear();
    }

    private TrunkContainerConfig createConfig(ComponentsFactory factory, Class<? extends TrunkContainerConfig> trunkClz) {
        try {
            TrunkContainerConfig trunk = trunkClz.getDeclaredConstructor().newInstance();
            Class<? extends BranchContainerConfig> branchClz = factory.mConfigExtendMap.get(trunkClz);
            return branchClz == null ? trunk : branchClz.getConstructor(TrunkContainerConfig.class).newInstance(trunk);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create config " + trunkClz.getName(), e);
        }
    }

    private ComponentWrapper wrapperOf(Class<? extends IComponent> componentClz) {
        Class<? extends ComponentWrapper> wrapperClz = null;
        for (ComponentsFactory factory : factories) {
            Class<? extends ComponentWrapper> clz = factory.mComponentWrappers.get(componentClz);
            if (clz != null) {
                wrapperClz = clz;
            }
        }
        if (wrapperClz == null) {
            throw new IllegalStateException("no wrapper for " + componentClz.getName());
        }
        try {
            return wrapperClz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create wrapper " + wrapperClz.getName(), e);
        }
    }

    private void add(Fragment component) {
        FrameLayout slot = new FrameLayout(activity);
        slot.setId(View.generateViewId());
        container.addView(slot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.getSupportFragmentManager().beginTransaction()
                .add(slot.getId(), component, component.getClass().getSimpleName())
                .commitAllowingStateLoss();
        components.add(component);
        slots.add(slot);
    }
}

// Stand-in for the host's module context: the activity, fragment manager and view of the component running the modules.
package com.yy.live.basic.module.management;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

public final class ELModuleContext {
    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    private final ViewGroup container;

    public ELModuleContext(FragmentActivity activity, FragmentManager fragmentManager, ViewGroup container) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.container = container;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public ViewGroup getContainer() {
        return container;
    }
}

// Stand-in for the host rich-top live module: on init it builds the access that createAccess() makes into the
// component's view; setComponentVisibility shows it for code 0 and hides it otherwise.
package com.yy.live.module.richtop;

import android.view.View;
import android.view.ViewGroup;

import com.yy.live.basic.module.management.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.ui.richtop.RichTopAccess;

public abstract class RichTopModule extends ELBasicModule {
    private RichTopAccess access;
    private View accessView;

    public abstract RichTopAccess createAccess();

    @Override
    public void init(ELModuleContext moduleContext, String extend) {
        super.init(moduleContext, extend);
        ViewGroup container = moduleContext.getContainer();
        access = createAccess();
        access.attach(moduleContext.getActivity());
        accessView = access.create(container, null);
        if (container != null && accessView != null && accessView.getParent() == null) {
            container.addView(accessView);
        }
    }

    public void setComponentVisibility(int key, int visibility) {
        if (accessView != null && getContext() != null && key == getContext().hashCode()) {
            accessView.setVisibility(visibility == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDispose() {
        if (access != null) {
            access.destroy();
            access = null;
        }
        if (accessView != null && accessView.getParent() instanceof ViewGroup) {
            ((ViewGroup) accessView.getParent()).removeView(accessView);
        }
        accessView = null;
        super.onDispose();
    }
}

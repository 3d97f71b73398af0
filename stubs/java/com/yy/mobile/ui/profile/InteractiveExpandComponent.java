// Stand-in for the host app's bottom-right button component: inflates getRootViewResId(), shows the activity's necklace in its necklace view and lets registerNecklace() fill it.
package com.yy.mobile.ui.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.liveapi.necklace.Necklace;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.profile.ui.GiftContext;
import com.yy.mobile.ui.profile.ui.MenuContext;
import com.yymobile.core.ICoreManagerBase;

public abstract class InteractiveExpandComponent extends Fragment implements IComponent {
    protected View necklaceView;

    protected abstract int getRootViewResId();

    protected abstract void registerNecklace();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getRootViewResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        necklaceView = view.findViewById(R.id.necklace_view);
        if (getActivity() != null) {
            Necklace.of(getActivity()).attach((ViewGroup) necklaceView);
        }
        registerNecklace();
    }

    public static class BaseIconDelegate {
        protected final InteractiveExpandComponent component;

        public BaseIconDelegate(InteractiveExpandComponent component) {
            this.component = component;
        }
    }

    public static class RotationIcon extends BaseIconDelegate {
        public RotationIcon(InteractiveExpandComponent component) {
            super(component);
        }
    }

    public static class DanmuIcon extends BaseIconDelegate {
        public DanmuIcon(InteractiveExpandComponent component) {
            super(component);
        }
    }

    public static class ShenYouIcon extends BaseIconDelegate {
        public ShenYouIcon(InteractiveExpandComponent component) {
            super(component);
        }
    }

    public static class SceneGiftIcon extends BaseIconDelegate {
        public SceneGiftIcon(InteractiveExpandComponent component) {
            super(component);
        }
    }

    public static class GiftIcon extends BaseIconDelegate implements GiftContext {
        public GiftIcon(InteractiveExpandComponent component) {
            super(component);
        }

        @Override
        public FragmentManager getChildFragmentManager() {
            return component.getChildFragmentManager();
        }
    }

    public static class MenuIcon extends BaseIconDelegate implements MenuContext {
        public MenuIcon(InteractiveExpandComponent component) {
            super(component);
        }

        @Override
        public void onMenuClick() {
            IBasicFunctionCore core = ICoreManagerBase.getCore(IBasicFunctionCore.class);
            if (core != null) {
                core.showSlideFunctionsComponent();
            }
        }
    }
}

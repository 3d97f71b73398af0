// Stand-in for the host's live component: a component whose @DelegateBind presenter runs the live modules in the
// component's view (a plain frame when the component has no layout).
package com.yy.live.livetemplate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class LiveComponent extends Component<LiveComponentPresenter, LiveComponent> implements MvpView {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view != null ? view : new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getPresenter() != null) {
            getPresenter().startModules(new ELModuleContext(getActivity(), getChildFragmentManager(),
                    view instanceof ViewGroup ? (ViewGroup) view : null));
        }
    }

    @Override
    public void onDestroyView() {
        if (getPresenter() != null) {
            getPresenter().stopModules();
        }
        super.onDestroyView();
    }
}

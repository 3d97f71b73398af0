// Stand-in for the host app's live-room component base: a Fragment that inflates getLayoutResId(), and makes the presenter of a @DelegateBind view through its generated $$PresenterBinder in onCreate (attached to it, destroyed in onDestroy).
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.android.sniper.api.mvp.PresenterBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;

public class Component<P extends MvpPresenter<V>, V extends MvpView> extends Fragment implements IComponent {
    private PresenterBinder<P, Component<P, V>> mBinder;
    private P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPresenter == null) {
            mBinder = PresenterBinder.of(this);
            if (mBinder != null) {
                mPresenter = mBinder.bindPresenter(this);
                mPresenter.attachView((V) this);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter.detachView();
            mPresenter = null;
            mBinder.unbindPresenter();
            mBinder = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = getLayoutResId();
        return layout != 0 ? inflater.inflate(layout, container, false) : null;
    }

    public int getLayoutResId() {
        return 0;
    }

    public P getPresenter() {
        return mPresenter;
    }

    public boolean isLogined() {
        return LoginUtil.isLogined();
    }

    public boolean checkActivityValid() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing();
    }
}

// Stand-in for the host MVP dialog base: makes its presenter through the view's $$PresenterBinder in onCreate and attaches itself; destroys it in onDestroy.
package com.yy.mobile.mvp;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.yy.android.sniper.api.mvp.PresenterBinder;

public class MvpDialogFragment<P extends MvpPresenter<V>, V extends MvpView> extends DialogFragment {
    private PresenterBinder<P, MvpDialogFragment<P, V>> binder;
    private P presenter;

    public P getPresenter() {
        return presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            binder = PresenterBinder.of(this);
            if (binder != null) {
                presenter = binder.bindPresenter(this);
                presenter.attachView((V) this);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
            presenter.detachView();
            presenter = null;
            binder.unbindPresenter();
            binder = null;
        }
        super.onDestroy();
    }
}

// Stand-in for the host MVP presenter base: holds the attached view; onDestroy runs before the view detaches.
package com.yy.mobile.mvp;

public class MvpPresenter<V extends MvpView> {
    private V view;

    public void attachView(V mvpView) {
        view = mvpView;
    }

    public V getView() {
        return view;
    }

    public void onDestroy() {
    }

    public void detachView() {
        view = null;
    }
}

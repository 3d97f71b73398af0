// Stand-in for the host app's online-audience bar: inflates getRootViewLayoutResId() into mRootView with an exit button using getExitOnClickListener(), calls showProgramInfoComponent() when shown and on each join, and passes the chat-input switch and add-audience-list events to their hooks.
package com.yy.mobile.ui.audience;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.duowan.mobile.entlive.events.IMicAudienceClient_addAudienceListView_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

import io.reactivex.disposables.CompositeDisposable;

public class OnlineAudienceComponent extends Component<MvpPresenter<MvpView>, MvpView> {
    protected View mRootView;
    protected View mExitViewPortrait;
    protected Handler handler = new Handler(Looper.getMainLooper());
    protected PopupWindow tipsPopupWindow;
    protected final Runnable hideTipsPopWindowRunnable = this::hideTipsPopWindow;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public int getRootViewLayoutResId() {
        return 0;
    }

    public RecyclerView.Adapter createAdapter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = getRootViewLayoutResId();
        mRootView = layout != 0 ? inflater.inflate(layout, container, false) : new LinearLayout(getContext());
        mExitViewPortrait = new ImageView(getContext());
        mExitViewPortrait.setOnClickListener(getExitOnClickListener());
        if (mRootView instanceof ViewGroup) {
            ((ViewGroup) mRootView).addView(mExitViewPortrait);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RxBus bus = RxBus.getDefault();
        mDisposables.add(bus.register(IChatEmotionClient_onChatInputSwitch_EventArgs.class).subscribe(this::onChatInputSwitch));
        mDisposables.add(bus.register(IMicAudienceClient_addAudienceListView_EventArgs.class).subscribe(this::addAudienceListView));
        mDisposables.add(bus.register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class).subscribe(e -> showProgramInfoComponent()));
        showProgramInfoComponent();
    }

    @Override
    public void onDestroyView() {
        mDisposables.clear();
        super.onDestroyView();
    }

    public View.OnClickListener getExitOnClickListener() {
        return v -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        };
    }

    public void showProgramInfoComponent() {
    }

    public void addAudienceListView(IMicAudienceClient_addAudienceListView_EventArgs busEventArgs) {
    }

    public void onChatInputSwitch(IChatEmotionClient_onChatInputSwitch_EventArgs busEventArgs) {
        mRootView.setVisibility(busEventArgs.getChatInputSwitch() ? View.INVISIBLE : View.VISIBLE);
    }

    public void hideTipsPopWindow() {
        if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
            tipsPopupWindow.dismiss();
        }
    }
}

// Stand-in for the host app's public-chat list fragment: shows the presenter's adapter in mChatListLayout, resizes it with setSmallChatListLayoutParams at start and on each chat-input switch, and binds the bus handlers of its class's generated $$EventBinder while the view lives.
package com.yy.mobile.ui.basicvideomodel;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.mobile.ui.publicchat.model.PublicChatBaseModel;

import io.reactivex.disposables.Disposable;

public abstract class BasicChatPluginComponent extends Fragment implements IBasicChatView {
    protected View mChatListLayout;
    protected BasicChatPresenter mPresenter;
    private ListView mListView;
    private Disposable mInputSwitch;
    private EventBinder<BasicChatPluginComponent> mEventBinder;

    public abstract BasicChatPresenter createChatPresenter(PublicChatBaseModel.ModelType type);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(getContext());
        mListView = new ListView(getContext());
        mChatListLayout = mListView;
        root.addView(mChatListLayout);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = createChatPresenter(PublicChatBaseModel.ModelType.LIVE);
        mPresenter.onAttach(this);
        mPresenter.initChatPresenter();
        mListView.setAdapter(mPresenter.getChatFragmentAdapter());
        setSmallChatListLayoutParams(false, 0);
        mInputSwitch = RxBus.getDefault().register(IChatEmotionClient_onChatInputSwitch_EventArgs.class)
                .subscribe(e -> setSmallChatListLayoutParams(e.getChatInputSwitch(), 0));
        mEventBinder = EventBinder.of(this);
        if (mEventBinder != null) {
            mEventBinder.bindEvent(this);
        }
    }

    @Override
    public void onDestroyView() {
        mInputSwitch.dispose();
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
        mPresenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public Activity getChatActivity() {
        return getActivity();
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getLayoutHeightDefaultParams() {
        return getResources().getDisplayMetrics().heightPixels / 3;
    }

    public int getLayoutHeightOpenInputParams() {
        return getLayoutHeightDefaultParams();
    }

    public void setSmallChatListLayoutParams(boolean chatInputSwitch, int width) {
        mChatListLayout.setLayoutParams(new RelativeLayout.LayoutParams(width > 0 ? width : getScreenWidth(),
                chatInputSwitch ? getLayoutHeightOpenInputParams() : getLayoutHeightDefaultParams()));
    }
}

// Stand-in for the host app's program-info bar: inflates getLayoutResId() and adds the channel-id and online-count texts, calls initOnlineAudienceNum() and updateChannelId() when shown, and the join/leave hooks on the channel's join and leave events.
package com.yy.mobile.ui.programinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.RxBus;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelInfo;

import io.reactivex.disposables.CompositeDisposable;

public class ProgramInfoFragment extends Component<MvpPresenter<MvpView>, MvpView> {
    protected boolean isFollowed;
    protected TextView tvChannelId;
    protected TextView tvOnlineCount;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup root = view instanceof ViewGroup ? (ViewGroup) view : new LinearLayout(getContext());
        tvChannelId = new TextView(getContext());
        tvOnlineCount = new TextView(getContext());
        root.addView(tvChannelId);
        root.addView(tvOnlineCount);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initOnlineAudienceNum();
        updateChannelId(ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo());
        RxBus bus = RxBus.getDefault();
        mDisposables.add(bus.register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class)
                .subscribe(e -> onJoinChannelSuccessAbstract(e.getInfo())));
        mDisposables.add(bus.register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class)
                .subscribe(e -> leaveCurrentChannelAbstract(e.getInfo())));
    }

    @Override
    public void onDestroyView() {
        mDisposables.clear();
        super.onDestroyView();
    }

    public void initOnlineAudienceNum() {
    }

    public void updateChannelId(ChannelInfo infoNew) {
        tvChannelId.setText(infoNew == null || infoNew.topSid <= 0 ? "" : "ID " + infoNew.topSid);
    }

    public void onJoinChannelSuccessAbstract(ChannelInfo info) {
        updateChannelId(info);
    }

    public void leaveCurrentChannelAbstract(ChannelInfo info) {
        updateChannelId(null);
    }
}

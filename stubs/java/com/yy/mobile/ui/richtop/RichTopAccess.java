// Stand-in for the host app's rich-top entry of the live room: attach(activity) then create(container, state) builds the entry with createView/onViewCreated (week star of initWeekStar, the top contributor through setRichText, isRequest for the anchor while isNeedReq), and a click shows createRichTopFragment().
package com.yy.mobile.ui.richtop;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.ui.richtop.core.IRichTopCore;
import com.yy.mobile.ui.richtop.core.RichTopInfo;
import com.yy.mobile.ui.weekstar.WeekStarController;
import com.yy.mobile.ui.weekstar.core.IWeekStarCore;
import com.yymobile.core.ICoreManagerBase;

import java.util.List;

import io.reactivex.disposables.Disposable;

public abstract class RichTopAccess implements View.OnClickListener {
    public enum EnvType { LIVE }

    protected final EnvType mEnvType;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected boolean isNeedReq = true;
    protected WeekStarController weekStarController;
    private FragmentActivity mActivity;
    private View mView;
    private TextView mRichTextView;
    private Disposable mJoin;

    public RichTopAccess(EnvType type) {
        mEnvType = type;
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container, EnvType entType);

    public abstract Fragment createRichTopFragment();

    public FragmentActivity getActivity() {
        return mActivity;
    }

    public void attach(FragmentActivity activity) {
        mActivity = activity;
    }

    public View create(ViewGroup container, Bundle savedInstanceState) {
        if (mView != null && isNeedrecoveryRichTopView()) {
            return mView;
        }
        destroy();
        mView = createView(LayoutInflater.from(mActivity), container != null ? container : new FrameLayout(mActivity), mEnvType);
        mView.setOnClickListener(this);
        onViewCreated(mView, savedInstanceState);
        return mView;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        initWeekStar();
        mRichTextView = new TextView(mActivity);
        if (view instanceof ViewGroup) {
            if (weekStarController != null && weekStarController.getView() != null && weekStarController.getView().getParent() == null) {
                ((ViewGroup) view).addView(weekStarController.getView());
            }
            ((ViewGroup) view).addView(mRichTextView);
        }
        mJoin = RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class).subscribe(e -> {
            isNeedReq = true;
            refresh();
        });
        refresh();
    }

    private void refresh() {
        IRichTopCore richTopCore = ICoreManagerBase.getCore(IRichTopCore.class);
        List<RichTopInfo> top = richTopCore == null ? null : richTopCore.getRichTopInfoList();
        mRichTextView.setText(top == null || top.isEmpty() ? "" : setRichText(top.get(0).nick));
        if (isNeedReq) {
            isRequest(ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId());
        }
    }

    public void isRequest(long anchorId) {
        ICoreManagerBase.getCore(IWeekStarCore.class).queryWeekStar(anchorId);
        isNeedReq = false;
    }

    public void hideWeekStarLayout() {
        if (weekStarController != null) {
            weekStarController.hide();
        }
    }

    public void initWeekStar() {
        if (weekStarController == null) {
            weekStarController = new WeekStarController();
            weekStarController.attach(mActivity);
            weekStarController.create(null, null);
        }
    }

    public SpannableStringBuilder setRichText(String s) {
        return new SpannableStringBuilder(s);
    }

    public boolean isNeedrecoveryRichTopView() {
        return true;
    }

    @Override
    public void onClick(View view) {
        Fragment fragment = createRichTopFragment();
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).show(mActivity.getSupportFragmentManager(), "RichTopFragment");
        } else {
            mActivity.getSupportFragmentManager().beginTransaction().add(fragment, "RichTopFragment").commitAllowingStateLoss();
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (mJoin != null) {
            mJoin.dispose();
        }
        if (weekStarController != null) {
            weekStarController.destroy();
            weekStarController = null;
        }
    }
}

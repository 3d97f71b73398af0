// Stand-in for the host app's public-chat input component: inflates getLayoutResId(), takes the input row (emotion button, input box, hot words) from it by the host's ids (or adds its own), adds the chat list of onCreateChatPluginComponent(), shows the flavour's SpdtChatTips as rotating hints, sends typed text to the channel, and passes the server's send feedback to onCurrentChatSendMessageFeedbackTips.
package com.yy.mobile.ui.chatemotion;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.duowan.mobile.entlive.events.IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs;
import com.teldafen.mobile.spdt.Spdt;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicvideomodel.BasicChatPluginComponent;
import com.yy.mobile.ui.publicchat.uiv2.ChatTipsConfigRepository;
import com.yy.mobile.ui.publicchat.uiv2.SpdtChatTips;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.PublicChatMessage;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

public abstract class ChatEmotionComponent extends Component<MvpPresenter<MvpView>, MvpView> {
    protected ChatEditText editInputContent;
    protected View btnEmotion;
    protected ViewGroup hotWordsSummaryContainer;
    protected ViewGroup rlHotWordsSummaryContainerRoot;
    private final int mChatListId = View.generateViewId();
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<String> mTips = new ArrayList<>();
    private int mTipIndex;

    protected abstract BasicChatPluginComponent onCreateChatPluginComponent();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Context context = getContext();
        ViewGroup root = view instanceof ViewGroup ? (ViewGroup) view : new LinearLayout(context);
        FrameLayout chatList = new FrameLayout(context);
        chatList.setId(mChatListId);
        root.addView(chatList, 0);
        editInputContent = root.findViewById(R.id.et_chat_input);
        btnEmotion = root.findViewById(R.id.btn_emotion);
        rlHotWordsSummaryContainerRoot = root.findViewById(R.id.rl_hot_words_summary_container_root);
        hotWordsSummaryContainer = root.findViewById(R.id.hot_words_summary_container);
        if (editInputContent == null) { // a layout without the input row gets the host's own
            LinearLayout inputRow = new LinearLayout(context);
            btnEmotion = new ImageView(context);
            editInputContent = new ChatEditText(context);
            inputRow.addView(btnEmotion);
            inputRow.addView(editInputContent, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            root.addView(inputRow);
            rlHotWordsSummaryContainerRoot = new RelativeLayout(context);
            hotWordsSummaryContainer = new LinearLayout(context);
            rlHotWordsSummaryContainerRoot.addView(hotWordsSummaryContainer);
            root.addView(rlHotWordsSummaryContainerRoot);
        }
        editInputContent.setOnFocusChangeListener((v, hasFocus) ->
                RxBus.getDefault().post(new IChatEmotionClient_onChatInputSwitch_EventArgs(hasFocus)));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BasicChatPluginComponent chatList = onCreateChatPluginComponent();
        if (chatList != null) {
            getChildFragmentManager().beginTransaction().add(mChatListId, chatList, "ChatPluginComponent").commitAllowingStateLoss();
        }
        mDisposables.add(RxBus.getDefault().register(IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs.class)
                .subscribe(this::onCurrentChatSendMessageFeedbackTips));
        SpdtChatTips chatTips = Spdt.of(SpdtChatTips.class);
        if (chatTips != null) {
            editInputContent.setHint(chatTips.getDefaultTips());
            long intervalMs = chatTips.getTipsChangeInterval() * 1000;
            mDisposables.add(chatTips.getChatTipsConfig().subscribe(tips -> {
                mTips.clear();
                for (ChatTipsConfigRepository.HttpTipMessage tip : tips) {
                    mTips.add(tip.getTitle());
                }
                mHandler.removeCallbacksAndMessages(null);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mTips.isEmpty() && editInputContent.length() == 0) {
                            editInputContent.setHint(mTips.get(mTipIndex++ % mTips.size()));
                        }
                        if (intervalMs > 0) {
                            mHandler.postDelayed(this, intervalMs);
                        }
                    }
                });
            }, e -> MLog.error("ChatEmotionComponent", e)));
        }
    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        mDisposables.clear();
        super.onDestroyView();
    }

    public void onSendButtonClick() {
        String text = editInputContent.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        PublicChatMessage message = new PublicChatMessage();
        message.uid = LoginUtil.getUid();
        message.nickname = LoginUtil.getAccountName();
        message.text = text;
        ICoreManagerBase.getChannelLinkCore().appendChannelMsg(message);
        editInputContent.setText("");
    }

    public void onCurrentChatSendMessageFeedbackTips(IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs busEventArgs) {
        SingleToastUtil.showToast("发言失败(" + busEventArgs.getEt().getReason() + ")");
    }

    public static class ChatEditText extends EditText {
        public interface OnSendEnableListener {
            void onSendEnable(boolean enable);
        }

        private OnSendEnableListener mListener;

        public ChatEditText(Context context) {
            this(context, null);
        }

        public ChatEditText(Context context, android.util.AttributeSet attrs) {
            super(context, attrs);
            addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (mListener != null) {
                        mListener.onSendEnable(s.toString().trim().length() > 0);
                    }
                }
            });
        }

        public void setOnSendEnableListener(OnSendEnableListener listener) {
            mListener = listener;
        }
    }
}

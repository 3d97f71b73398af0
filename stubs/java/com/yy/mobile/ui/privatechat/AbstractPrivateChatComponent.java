// Stand-in for the host app's private chat dialog: inflates the plug-in's layout, lists the talk through the plug-in's adapter and sends through the private chat core.
package com.yy.mobile.ui.privatechat;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore;
import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore.OneChatMessage;
import com.yy.mobile.ui.utils.ActivityCheckerUtils;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yymobile.core.ICoreManagerBase;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractPrivateChatComponent extends DialogFragment implements com.yy.mobile.ui.basicchanneltemplate.component.IComponent {
    public static boolean AbstractPrivateIsShowTag;

    protected EditText etInput;
    protected View btnEmoticon;
    protected View btnKeyboard;
    protected View emoticonsView;
    protected ListView lvChat;
    protected List<RichTextManager.Feature> features = new ArrayList<>();
    protected PrivateChatAdapter adapter;
    private OneChatMessage lastMessage;
    private long toUid;

    protected abstract int getLayoutResId();

    protected abstract PrivateChatAdapter createAdapter();

    public void initData(OneChatMessage lastMessage, long uid) {
        this.lastMessage = lastMessage;
        this.toUid = uid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etInput = view.findViewById(R.id.et_input);
        btnEmoticon = view.findViewById(R.id.btn_emoticon);
        btnKeyboard = view.findViewById(R.id.btn_keyboard);
        emoticonsView = view.findViewById(R.id.emoticons_view);
        lvChat = view.findViewById(R.id.lv_chat);
        btnKeyboard.setOnClickListener(v -> showKeyBoardView());
        adapter = createAdapter();
        lvChat.setAdapter(adapter);
        if (lastMessage != null) {
            adapter.addMessage(lastMessage, getStageName(lastMessage.formUid, lastMessage.nickName));
        }
    }

    protected void sendMessage() {
        String text = etInput.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        OneChatMessage message = new OneChatMessage(LoginUtil.getUid(), toUid, null, text);
        IPrivateChatCore core = ICoreManagerBase.getCore(IPrivateChatCore.class);
        if (core != null) {
            core.sendMessage(message);
        }
        adapter.addMessage(message, getStageName(message.formUid, null));
        etInput.setText("");
    }

    protected void showKeyBoardView() {
        if (emoticonsView != null) {
            emoticonsView.setVisibility(View.GONE);
        }
        etInput.requestFocus();
    }

    protected void showEmoticonsView() {
        if (emoticonsView != null) {
            emoticonsView.setVisibility(View.VISIBLE);
        }
    }

    protected String getStageName(long uid, String nickName) {
        return nickName != null ? nickName : String.valueOf(uid);
    }

    protected boolean checkActivityValid() {
        return ActivityCheckerUtils.isActivityValid(getActivity());
    }

    protected void makeText(String text) {
        SingleToastUtil.showToast(text);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AbstractPrivateIsShowTag = false;
        super.onDismiss(dialog);
    }
}

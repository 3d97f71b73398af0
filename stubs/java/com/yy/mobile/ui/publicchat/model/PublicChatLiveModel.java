// Stand-in for the host app's live public-chat model: takes the room's public-chat broadcast core (entrance messages) when it starts; besides the channel's messages it shows each rule notice of the flavour's SpdtChatNotice, built by createRuleNoticeMessage.
package com.yy.mobile.ui.publicchat.model;

import com.yy.mobile.ui.publicchat.core.IPublicChatBroadcastCore;
import com.yymobile.core.ICoreManagerBase;
import android.content.Context;

import com.teldafen.mobile.spdt.Spdt;
import com.yy.mobile.ui.publicchat.PublicChatController;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.channel.NoticeMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;

public abstract class PublicChatLiveModel extends PublicChatBaseModel {
    public PublicChatLiveModel(int historyType) {
    }

    public abstract NoticeMessage createRuleNoticeMessage(String notice);

    @Override
    public void start(Context context, PublicChatController.PublicChatViewListener output) {
        super.start(context, output);
        ICoreManagerBase.getCore(IPublicChatBroadcastCore.class); // the room's entrance-message core starts with the live chat
        SpdtChatNotice chatNotice = Spdt.of(SpdtChatNotice.class);
        if (chatNotice != null) {
            mDisposables.add(chatNotice.getChatNotice().observeOn(AndroidSchedulers.mainThread()).subscribe(notices -> {
                for (String notice : notices) {
                    onMessage(createRuleNoticeMessage(notice));
                }
            }, e -> MLog.error("PublicChatLiveModel", e)));
        }
    }
}

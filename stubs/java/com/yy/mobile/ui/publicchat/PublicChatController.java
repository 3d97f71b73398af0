// Stand-in for the host app's public-chat controller: starts its model and passes the parsed messages to the view listener.
package com.yy.mobile.ui.publicchat;

import android.app.Activity;

import com.yy.mobile.ui.publicchat.model.PublicChatBaseModel;
import com.yymobile.core.channel.ChannelMessage;

import java.util.List;

public class PublicChatController {
    public interface PublicChatViewListener {
        void onNewMessages(List<ChannelMessage> messages);
    }

    private final PublicChatBaseModel mModel;
    private PublicChatViewListener mListener;

    public PublicChatController(PublicChatBaseModel model) {
        mModel = model;
    }

    public void init(Activity activity) {
        mModel.start(activity, messages -> {
            if (mListener != null) {
                mListener.onNewMessages(messages);
            }
        });
    }

    public void setPublicChatViewListener(PublicChatViewListener listener) {
        mListener = listener;
    }

    public void destroy() {
        mModel.stop();
    }
}

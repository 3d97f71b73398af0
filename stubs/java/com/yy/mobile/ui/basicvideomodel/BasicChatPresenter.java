// Stand-in for the host app's public-chat presenter: holds the chat model, controller and adapter that initChatPresenter/getChatFragmentAdapter make, and fills the adapter with new messages.
package com.yy.mobile.ui.basicvideomodel;

import com.yy.mobile.ui.publicchat.PublicChatController;
import com.yy.mobile.ui.publicchat.model.PublicChatBaseModel;
import com.yy.mobile.util.log.MLog;

public abstract class BasicChatPresenter {
    private final PublicChatBaseModel.ModelType mModelType;
    protected IBasicChatView mView;
    protected PublicChatBaseModel publicChatModel;
    protected PublicChatController mController;
    protected ChatFragmentAdapter mAdapter;
    protected int mMarqueWidth;
    protected final PublicChatController.PublicChatViewListener publicChatViewListener =
            messages -> getChatFragmentAdapter().addMessages(messages);

    public BasicChatPresenter(PublicChatBaseModel.ModelType modelType) {
        mModelType = modelType;
    }

    public PublicChatBaseModel.ModelType getModelType() {
        return mModelType;
    }

    public abstract void initChatPresenter();

    public abstract ChatFragmentAdapter getChatFragmentAdapter();

    public void onAttach(IBasicChatView view) {
        mView = view;
    }

    public void onDestroy() {
        if (mController != null) {
            mController.destroy();
        }
    }

    protected void registerShowLiveLoginGuideEvent() {
        MLog.info("BasicChatPresenter", "registerShowLiveLoginGuideEvent");
    }

    public void setMarqueWidth(int width) {
        mMarqueWidth = width;
    }
}

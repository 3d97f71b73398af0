/*
 * Picks a replay-record or live public chat model by model type, wraps it in a controller bound to
 * the view's activity, lazily supplies a chat adapter, and pulls a user's recent message texts
 * from the model's parse queue.
 */
package com.teldafen.mobile.oppo.publicchat

import com.teldafen.mobile.oppo.publicchat.privilege.OPPublicChatLiveModel
import com.yy.mobile.ui.basicvideomodel.BasicChatPresenter
import com.yy.mobile.ui.basicvideomodel.ChatFragmentAdapter
import com.yy.mobile.ui.publicchat.PublicChatController
import com.yy.mobile.ui.publicchat.model.PublicChatBaseModel
import com.yy.mobile.ui.publicchat.model.PublicChatBaseModel.ModelType
import com.yy.mobile.ui.publicchat.model.PublicChatLiveModel
import com.yy.mobile.ui.publicchat.model.PublicChatRecordModel
import com.yymobile.core.channel.PublicChatMessage

class OppoChatPresenter(modelType: ModelType) : BasicChatPresenter(modelType) {
    override fun initChatPresenter() {
        // A model of the matching kind is kept, so repeated calls reuse it; otherwise a new one
        // replaces it.
        if (modelType == ModelType.REPLAY) {
            if (publicChatModel !is PublicChatRecordModel) {
                publicChatModel = PublicChatRecordModel()
            }
        } else if (publicChatModel !is PublicChatLiveModel) {
            publicChatModel = OPPublicChatLiveModel(1)
        }
        // The controller is built only after the model is settled, so it wraps the chosen one.
        mController = PublicChatController(publicChatModel)
        mController.init(mView.chatActivity)
        mController.setPublicChatViewListener(publicChatViewListener)
        registerShowLiveLoginGuideEvent()
    }

    override fun getChatFragmentAdapter(): ChatFragmentAdapter {
        // Created once; later calls return the same adapter.
        if (mAdapter == null) {
            mAdapter = OppoChatComponentAdapter(mView.chatActivity)
        }
        return mAdapter
    }

    /** Texts of the last 20 public chat messages sent by [uid] that are in the parse queue. */
    fun getRecentSpeaks(uid: Long): List<String> = ArrayList(publicChatModel.parseManager.resultQueue.takeAll().filter {
        // Filtering runs before takeLast, so the limit of 20 counts only this user's
        // PublicChatMessage items; with 3 matches, all 3 are returned.
        it.uid == uid && it is PublicChatMessage
    }.takeLast(20).map {
        it.spannable.toString()
    })
}

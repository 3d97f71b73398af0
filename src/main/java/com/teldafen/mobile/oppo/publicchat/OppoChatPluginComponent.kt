/*
 * Chat list plugin that opens a personal card when a user card event or an anchor card event
 * arrives, and that sizes the chat list area. createChatPresenter keeps the presenter it creates,
 * and the card later pulls the recent speeches for its uid from that presenter.
 * setSmallChatListLayoutParams sets the chat list size and position depending on whether the input
 * is open. In both cases the common-screen vertical params can override the size.
 */
package com.teldafen.mobile.oppo.publicchat

import android.widget.RelativeLayout
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.personalcard.OppoPersonalCardComponent
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.plugin.main.events.IAnchorInfoCardClient_onShowPersonCardAnchor_EventArgs
import com.yy.mobile.plugin.main.events.IAnchorInfoCardClient_onShowPersonCard_EventArgs
import com.yy.mobile.ui.basicchanneltemplate.Temp
import com.yy.mobile.ui.basicvideomodel.BasicChatPluginComponent
import com.yy.mobile.ui.basicvideomodel.BasicChatPresenter
import com.yy.mobile.ui.publicchat.model.PublicChatBaseModel
import com.yy.mobile.util.DimenConverter
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.commomscreen.ICommonScreenCore

class OppoChatPluginComponent : BasicChatPluginComponent() {

    @BusEvent
    fun onShowPersonCard(busEventArgs: IAnchorInfoCardClient_onShowPersonCard_EventArgs?) {
        // A null event falls back to uid 0.
        showPersonalCard(busEventArgs?.uid ?: 0)
    }

    @BusEvent
    fun onShowPersonCardAnchor(busEventArgs: IAnchorInfoCardClient_onShowPersonCardAnchor_EventArgs?) {
        showPersonalCard(busEventArgs?.uid ?: 0)
    }

    private fun showPersonalCard(uid: Long) {
        MLog.info(TAG, "showPersonalCard: uid = $uid")
        // getRecentSpeaks is a lambda, so presenter is read only when the card invokes it. By then
        // createChatPresenter must have run, or the lateinit access throws.
        val card = OppoPersonalCardComponent.newInstance(uid, "", false, 2, getRecentSpeaks = {
            presenter.getRecentSpeaks(uid)
        })
        card.show(fragmentManager, "OppoPersonalCardComponent")
    }

    /**
     * Assigned only in createChatPresenter. It keeps the concrete presenter type so that
     * getRecentSpeaks can be called on it.
     */
    private lateinit var presenter: OppoChatPresenter

    override fun createChatPresenter(type: PublicChatBaseModel.ModelType): BasicChatPresenter {
        presenter = OppoChatPresenter(type)
        return presenter
    }

    override fun getLayoutHeightDefaultParams(): Int {
        // The pixel dimension is truncated to Int.
        return resources.getDimension(R.dimen.new_chatlist_height).toInt()
    }

    override fun setSmallChatListLayoutParams(chatInputSwitch: Boolean, width: Int) {
        // With no chat list view there is nothing to lay out.
        if (mChatListLayout == null) {
            return
        }
        if (chatInputSwitch) {
            var params: RelativeLayout.LayoutParams
            // Without a given width, the list takes three quarters of the screen: a width of 0 on
            // a 1080 px screen gives 810.
            var mChatListLayoutWidth: Int = if (width > 0) width else screenWidth * 3 / 4
            var mChatListLayoutHeight: Int = getLayoutHeightOpenInputParams()
            val verticalParams = ICoreManagerBase.getCore(ICommonScreenCore::class.java).getVerticalParams(Temp.getCurrentBussinessId())
            // The vertical params replace both width and height, but only when their height is
            // positive.
            if (null != verticalParams && verticalParams.height > 0) {
                mChatListLayoutHeight = verticalParams.height
                mChatListLayoutWidth = verticalParams.width
            }
            params = RelativeLayout.LayoutParams(mChatListLayoutWidth, mChatListLayoutHeight)
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
            mChatListLayout!!.layoutParams = params
            // The marquee width follows the final list width.
            mPresenter?.setMarqueWidth(mChatListLayoutWidth)
        } else {
            // TODO mChatListLayout和mGiftOtherBroadcastLayout混淆了，需要重构
            var mGiftOtherBroadcastLayoutWidth: Int = if (width > 0) width else screenWidth * 3 / 4
            var mGiftOtherBroadcastLayoutHeight: Int = getLayoutHeightDefaultParams()
            val verticalParams = ICoreManagerBase.getCore(ICommonScreenCore::class.java).getVerticalParams(Temp.getCurrentBussinessId())
            if (null != verticalParams && verticalParams.height > 0) {
                mGiftOtherBroadcastLayoutHeight = verticalParams.height
                mGiftOtherBroadcastLayoutWidth = verticalParams.width
            }
            var mParams = RelativeLayout.LayoutParams(mGiftOtherBroadcastLayoutWidth, mGiftOtherBroadcastLayoutHeight)
            // With the input closed, the list is pushed down by 80 dp plus three quarters of the
            // screen width. On a 1080 px screen at density 3 that is about 240 + 810 = 1050 px. It
            // is aligned left only, not to the bottom.
            mParams.setMargins(0, DimenConverter.dip2px(BasicConfig.getInstance().getAppContext(), 80.0f) + screenWidth * 3 / 4, 0, 0)
            mParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            mChatListLayout!!.layoutParams = mParams
            mPresenter?.setMarqueWidth(mGiftOtherBroadcastLayoutWidth)
        }
    }

    companion object {
        private const val TAG = "OppoChatPluginComponent"
    }
}

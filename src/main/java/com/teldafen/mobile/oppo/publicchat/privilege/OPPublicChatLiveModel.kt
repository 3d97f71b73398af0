/*
 * Makes the public-chat live model parse messages with OPPublicChatParser and build rule notices
 * tinted with that parser's common message color.
 */
package com.teldafen.mobile.oppo.publicchat.privilege

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.yy.mobile.ui.publicchat.EnterRuleNoticeMessage
import com.yy.mobile.ui.publicchat.model.PublicChatLiveModel
import com.yy.mobile.ui.publicchat.model.parser.PublicChatBaseParser
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelMessage
import com.yymobile.core.channel.NoticeMessage

class OPPublicChatLiveModel(historyType: Int) : PublicChatLiveModel(historyType) {

    override fun onCreateParser(): PublicChatBaseParser {
        return OPPublicChatParser()
    }

    override fun createRuleNoticeMessage(notice: String): NoticeMessage {
        val noticeMessage = EnterRuleNoticeMessage()
        noticeMessage.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE
        // The notice has no sender, so uid is 0 and the nickname is empty; sid comes from the
        // current channel's top sid.
        noticeMessage.uid = 0
        val linkCore = ICoreManagerBase.getChannelLinkCore()
        noticeMessage.sid = linkCore.currentChannelInfo.topSid
        noticeMessage.nickname = ""
        noticeMessage.text = notice
        val s = SpannableStringBuilder(noticeMessage.text)
        if (noticeMessage.text.length <= s.length) {
            // The span runs from 0 to the text length, so the whole notice takes the common color.
            s.setSpan(ForegroundColorSpan(OPPublicChatParser.commonMessageColor()), 0, noticeMessage.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        noticeMessage.spannable = s
        return noticeMessage
    }
}

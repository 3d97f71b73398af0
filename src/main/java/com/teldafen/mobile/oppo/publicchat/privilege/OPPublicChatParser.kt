/*
 * Styles public-chat messages: gift content, nicknames and welcome notices all share one common
 * color, and combo gift counts are enlarged. Each override edits a SpannableStringBuilder in
 * place, using character ranges worked out from the message's text, medals and nickname. The
 * result is then returned or passed on to PublicChatParser. Gift parsing needs mContext and
 * returns early without it.
 */
package com.teldafen.mobile.oppo.publicchat.privilege

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.publicchat.NickClickableSpan
import com.yy.mobile.ui.publicchat.model.parser.PublicChatParser
import com.yy.mobile.util.log.MLog
import com.yymobile.core.channel.ChannelMessage
import com.yymobile.core.gift.GiftChannelMessage

class OPPublicChatParser : PublicChatParser() {

    companion object {
        const val TAG: String = "OPPublicChatParser"

        fun commonMessageColor(): Int = Color.parseColor("#FFD557")
    }

    override fun parseGiftMessage(message: GiftChannelMessage?, contentStart1: Int, name: String?) {
        message ?: return
        val context = mContext ?: return
        val giftSpannable = message.getSpannableString(context, R.drawable.lr_ic_default_gift, R.drawable.xunzhang_default_bitmap, mGiftMessageImageSize, mGiftMessageImageSize)
        if (giftSpannable != null) {
            val sp = giftSpannable
            if (message.type === GiftChannelMessage.GiftType.ComboGift) {
                // The combo count sits between the last "X" and the last "组". For text ending
                // "X5组", only "5" is sized at 19 dip.
                val start = message.text.lastIndexOf("X")
                val end = message.text.lastIndexOf("组")
                if (start + 1 < end && end <= sp.length) {
                    sp.setSpan(AbsoluteSizeSpan(19, true), start + 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // Any error while coloring is logged and swallowed, so the header below is still
            // added.
            try {
                message.nickSpanColor = nickColor
                if (mChatFilterType == 1) {
                    // Content starts after the medals and nickname; for example, 2 medal
                    // characters plus 4 nickname characters start it at 6. It is clamped to the
                    // text length so the range never inverts.
                    var contentStart = ((if (TextUtils.isEmpty(message.medals)) 0 else message.medals.length)
                            + if (TextUtils.isEmpty(message.nickname)) 0 else message.nickname.length)
                    val contentEnd = if (TextUtils.isEmpty(message.text)) 0 else message.text.length
                    if (contentStart > contentEnd) {
                        contentStart = contentEnd
                    }
                    sp.setSpan(ForegroundColorSpan(giftColor), contentStart, contentEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // From the first "x", matched case-insensitively, to the end, this color
                    // replaces the gift color.
                    val iIndex = message.text.indexOf("x", 0, true)
                    sp.setSpan(ForegroundColorSpan(Color.parseColor("#B3FFFFFF")), iIndex, contentEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } catch (e: Throwable) {
                MLog.error(TAG, e)
            }

            message.spannable = parseMessageHeader(message, sp)
        }
    }


    /**
     * Gift content uses the same common color as nicknames and welcome notices.
     */
    override fun getGiftColor(): Int {
        return commonMessageColor()
    }

    /**
     * Returns null if the message, spannable or context is missing. Otherwise it colors the first
     * occurrence of the nickname and makes it clickable, passing along the uid, the hdid tail
     * value and whether the message came from another channel.
     */
    override fun nicknameClick(message: ChannelMessage?, spannable: SpannableStringBuilder?): SpannableStringBuilder? {
        if (message != null && spannable != null && mContext != null) {
            if (message.nickname.isNotEmpty()) {
                val nickSpanColor = commonMessageColor()

                val startNickIndex = spannable.toString().indexOf(message.nickname, 0, false)
                val endNickIndex = startNickIndex + message.nickname.length
                // Both spans are applied only when the nickname is found within bounds; otherwise
                // the spannable is logged and returned unstyled.
                if (startNickIndex >= 0 && endNickIndex <= spannable.toString().length) {
                    spannable.setSpan(ForegroundColorSpan(nickSpanColor), startNickIndex, endNickIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    MLog.info(TAG, "Message sp value = $spannable")
                }
                val span = NickClickableSpan(true, message.uid, message.tailMap["hdid"] as String?, nickSpanColor, isOtherChannelMessage(message.sid))
                if (startNickIndex >= 0 && endNickIndex <= spannable.toString().length) {
                    spannable.setSpan(span, startNickIndex, endNickIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

            }
            return spannable
        } else {
            return null
        }
    }

    override fun unionSpannable(msgType: ChannelMessage.ChannelMsgType?, message: ChannelMessage?): SpannableStringBuilder? {
        when (msgType) {
            ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE -> {
                if (message != null) {
                    //如果是欢迎信息的话，给文字末尾的“来了”两个字着色
                    if (message.text != null && message.text.contains("来了")) {
                        // The last two characters of the spannable are tinted; for example, length
                        // 10 tints indices 8 to 10. That spannable is then returned without
                        // calling the parent.
                        val length = message.spannable.toString().length
                        message.spannable?.setSpan(ForegroundColorSpan(commonMessageColor()), length - 2, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        return message.spannable

                    }
                }
            }
            else -> {
            }
        }

        // Other message types, and notices without "来了", use the parent's styling.
        return super.unionSpannable(msgType, message)
    }


}

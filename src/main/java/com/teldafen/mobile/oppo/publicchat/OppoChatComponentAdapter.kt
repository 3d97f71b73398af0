/*
 * Restyles each public chat message row by overriding setMessageBg. It sets a 16dp left margin and
 * fixed padding, and it chooses the background drawable by message type.
 */
package com.teldafen.mobile.oppo.publicchat

import android.content.Context
import android.content.res.Resources
import android.widget.RelativeLayout
import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.yy.mobile.ui.basicvideomodel.ChatFragmentAdapter
import com.yy.mobile.ui.publicchat.EnterRuleNoticeMessage
import com.yymobile.core.channel.ChannelMessage

class OppoChatComponentAdapter constructor(context: Context) : ChatFragmentAdapter(context) {

    override fun setMessageBg(msg: ChannelMessage, tv: TextView) {
        /* 消息左侧间距设为16dp */
        (tv.layoutParams as RelativeLayout.LayoutParams).apply {
            // Converts dp to pixels with the system display density. At density 3.0, 16dp becomes
            // 48px, and toInt truncates any fraction.
            leftMargin = (16 * Resources.getSystem().displayMetrics.density).toInt()
            // The params are assigned back so the view applies the changed margin.
            tv.layoutParams = this
        }

        /* 左右内边距10dp，上下内边距5dp */
        tv.setPadding(
                (10 * Resources.getSystem().displayMetrics.density).toInt(),
                (5 * Resources.getSystem().displayMetrics.density).toInt(),
                (10 * Resources.getSystem().displayMetrics.density).toInt(),
                (5 * Resources.getSystem().displayMetrics.density).toInt()
        )
        // EnterRuleNoticeMessage instances get the notice background, and every other message gets
        // the normal one.
        tv.setBackgroundResource(
                if (msg is EnterRuleNoticeMessage) {
                    R.drawable.op_shape_notice_message_bg
                } else {
                    R.drawable.op_shape_normal_message_bg
                }
        )
    }

}

/*
 * Customizes the inherited private-chat adapter: it turns off the vest drawable, uses its own item
 * layout, and gives left and right names fixed hex colors.
 */
package com.teldafen.mobile.oppo.privatechat

import android.app.Activity
import android.graphics.Color
import com.teldafen.mobile.oppo.R
import com.yy.mobile.ui.privatechat.PrivateChatAdapter

/**
 * OPPO版私聊消息适配器
 */
class OppoPrivateChatAdapter(acitivty: Activity?) :
        PrivateChatAdapter(acitivty) {

    override fun needVestDrawable(): Boolean {
        return false
    }

    override fun getItemLayoutResId(): Int {
        return R.layout.op_item_private_chat
    }

    override fun getLeftNameColor(): Int {
        return Color.parseColor("#6694ff")
    }

    override fun getRightNameColor(): Int {
        return Color.parseColor("#cccccc")
    }
}

/*
 * Opens the private chat dialog for a uid only while the shared flag on
 * AbstractPrivateChatComponent is false, seeding a new OppoPrivateChatComponent with the private
 * chat core's last one-to-one message.
 */
package com.teldafen.mobile.oppo.utils

import android.support.v4.app.FragmentManager
import com.teldafen.mobile.oppo.privatechat.OppoPrivateChatComponent
import com.yy.mobile.ui.privatechat.AbstractPrivateChatComponent
import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore
import com.yymobile.core.ICoreManagerBase

object OppoComponentUtil {

    fun showPrivateChatComponent(fragmentManager: FragmentManager?, uid: Long) {
        // The flag is raised before showing and never cleared here, so later calls return early
        // until other code resets it.
        if (!AbstractPrivateChatComponent.AbstractPrivateIsShowTag) {
            AbstractPrivateChatComponent.AbstractPrivateIsShowTag = true
            val mPrivateChatComponent = OppoPrivateChatComponent()
            if (!mPrivateChatComponent.isAdded) {
                val chatCore = ICoreManagerBase.getCore(IPrivateChatCore::class.java)
                mPrivateChatComponent.initData(chatCore.lastChannelOneChat0neMessage, uid)
                mPrivateChatComponent.show(fragmentManager, "OppoPrivateChatCompoennt")
            }
        }
    }
}

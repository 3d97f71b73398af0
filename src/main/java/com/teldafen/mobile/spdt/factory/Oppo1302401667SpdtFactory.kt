/*
 * Returns a new OppoChatTips as the SpdtChatTips implementation when the current flavor is OPPO.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.oppo.spdt.OppoChatTips
import com.teldafen.mobile.spdt.Spdt
import com.teldafen.mobile.spdt.SpdtExpectToActualFactory
import com.teldafen.mobile.spdt.annotation.OPPO
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.publicchat.uiv2.SpdtChatTips

@SpdtIndex(clsName = "com.yy.mobile.ui.publicchat.uiv2.SpdtChatTips")
class Oppo1302401667SpdtFactory : SpdtExpectToActualFactory<SpdtChatTips> {

    override fun create(): SpdtChatTips? {
        // The match is on the flavor's class, and ANCHOROPPO and any other flavor get null, so no
        // chat tips exist for them.
        return when (Spdt.currentFlavor()::class) {
            OPPO::class -> {
                OppoChatTips()
            }
            else -> {
                null
            }
        }
    }
}

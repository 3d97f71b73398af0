/*
 * Chooses the SpdtChatNotice implementation for the current build flavor; SpdtIndex names the
 * abstract type this factory supplies.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.oppo.publicchat.OppoAnchorChatNotice
import com.teldafen.mobile.oppo.publicchat.OppoChatNotice
import com.teldafen.mobile.spdt.Spdt
import com.teldafen.mobile.spdt.SpdtExpectToActualFactory
import com.teldafen.mobile.spdt.annotation.ANCHOROPPO
import com.teldafen.mobile.spdt.annotation.OPPO
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.publicchat.model.SpdtChatNotice

@SpdtIndex(clsName = "com.yy.mobile.ui.publicchat.model.SpdtChatNotice")
class Oppo1025685664SpdtFactory : SpdtExpectToActualFactory<SpdtChatNotice> {

    override fun create(): SpdtChatNotice? {
        // Matches the flavor object's class: ANCHOROPPO yields the anchor notice and OPPO the
        // plain notice, each a new instance per call.
        return when (Spdt.currentFlavor()::class) {
            ANCHOROPPO::class -> {
                OppoAnchorChatNotice()
            }
            OPPO::class -> {
                OppoChatNotice()
            }
            else -> {
                // Other flavors get null, so callers must cope with no implementation.
                null
            }
        }
    }
}

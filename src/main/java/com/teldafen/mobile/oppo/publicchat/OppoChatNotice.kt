/*
 * Supplies the chat notice lines for this variant. It requests the notice config list, turns that
 * single result into a Flowable, and keeps the titles of entries whose showTarget is 3 or 4, in
 * list order. Entries with any other target are dropped, and an empty list gives no titles.
 * Subclasses can change the selection by overriding filterConfig.
 */
package com.teldafen.mobile.oppo.publicchat

import com.teldafen.mobile.oppo.config.OppoLiveConfigModel
import com.teldafen.mobile.oppo.config.data.OppoChatNoticeConfig
import com.teldafen.mobile.spdt.annotation.OPPO
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ui.publicchat.model.SpdtChatNotice
import io.reactivex.Flowable

@SpdtActual(OPPO::class)
open class OppoChatNotice : SpdtChatNotice {
    override fun getChatNotice(): Flowable<List<String>> {
        return OppoLiveConfigModel.requestConfig(OppoChatNoticeConfig::class.java)
                .toFlowable()
                .map(::filterConfig)
    }

    protected open fun filterConfig(configs: List<OppoChatNoticeConfig>): List<String> {
        return configs
                .filter {
                    it.showTarget == 3 || it.showTarget == 4
                }
                .map {
                    it.title
                }
    }
}

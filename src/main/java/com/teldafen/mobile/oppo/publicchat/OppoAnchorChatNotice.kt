/*
 * Builds the chat notice titles for the anchor build: it keeps only config entries with showTarget
 * 2 or 4, in their original order, so an empty or non-matching config gives an empty list.
 */
package com.teldafen.mobile.oppo.publicchat

import com.teldafen.mobile.oppo.config.data.OppoChatNoticeConfig
import com.teldafen.mobile.spdt.annotation.ANCHOROPPO
import com.teldafen.mobile.spdt.annotation.SpdtActual

/**
 * 主播端的公聊公告：同一份配置，只取展示给主播的条目
 */
@SpdtActual(ANCHOROPPO::class)
class OppoAnchorChatNotice : OppoChatNotice() {

    /**
     * Keeps showTarget 2 (anchor) and 4 (everyone); the audience notice keeps 3 and 4.
     */
    override fun filterConfig(configs: List<OppoChatNoticeConfig>): List<String> {
        return configs
                .filter { it.showTarget == 2 || it.showTarget == 4 }
                .map { it.title }
    }
}

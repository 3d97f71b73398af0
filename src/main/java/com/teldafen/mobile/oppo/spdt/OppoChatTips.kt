/*
 * Supplies the OPPO build's chat input tips. It fetches the OppoChatGuideConfig list from
 * OppoLiveConfigModel and turns each entry into a HttpTipMessage with only its id, sex and title.
 * A fixed change interval and a fixed default tip text go with that list.
 */
package com.teldafen.mobile.oppo.spdt

import com.teldafen.mobile.oppo.config.OppoLiveConfigModel
import com.teldafen.mobile.oppo.config.data.OppoChatGuideConfig
import com.teldafen.mobile.spdt.annotation.OPPO
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ui.publicchat.uiv2.ChatTipsConfigRepository.HttpTipMessage
import com.yy.mobile.ui.publicchat.uiv2.SpdtChatTips
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

@SpdtActual(OPPO::class)
class OppoChatTips : SpdtChatTips {

    override fun getChatTipsConfig(): Single<List<HttpTipMessage>> {
        // Results are moved to the Android main thread before the mapping, so the conversion and
        // downstream subscribers run there. An empty config list gives an empty tip list.
        return OppoLiveConfigModel.requestConfig(OppoChatGuideConfig::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it.map { config ->
                    HttpTipMessage(
                        id = config.id,
                        sex = config.sex,
                        title = config.title
                    )
                }
            }
    }

    override fun getTipsChangeInterval(): Long = 10

    override fun getDefaultTips(): String = "说点什么吧～"
}

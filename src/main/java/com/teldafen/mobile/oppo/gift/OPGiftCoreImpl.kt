package com.teldafen.mobile.oppo.gift

import com.duowan.mobile.entlive.events.IGiftClient_onFreeGiftGet_EventArgs
import com.duowan.mobile.entlive.events.IGiftClient_onSendFreeGiftWithError_EventArgs
import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGift_EventArgs
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.ui.gift.GiftHelper
import com.yy.mobile.util.log.MLog
import com.yymobile.core.AbstractBaseCore
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.gift.GiftConfigParser
import com.yymobile.core.gift.GiftContainer
import com.yymobile.core.gift.IGiftCore
import com.yymobile.core.gift.QueryFreeGiftReq
import com.yymobile.core.gift.QueryFreeGiftRsp
import com.yymobile.core.gift.SendFreeGiftReq
import com.yymobile.core.gift.SendFreeGiftRsp
import com.yymobile.core.gift.SendPaidGiftReq
import com.yymobile.core.gift.SendPaidGiftRsp
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.Serializable

/**
 * 插件的送礼core：付费礼物、礼物包（免费礼物）的赠送与礼物包查询，结果以事件通知界面
 */
@DartsRegister(dependent = IGiftCore::class)
class OPGiftCoreImpl : AbstractBaseCore(), IGiftCore {

    companion object {
        private const val TAG = "OPGiftCoreImpl"
    }

    /**
     * Holds the free gifts (packages) of the logged-in user; filled by queryFreeGift.
     */
    private val mGiftContainer = GiftContainer()

    /**
     * Extend info of the last paid gift, kept for the combo sends that repeat it; null for free
     * gifts.
     */
    private var mComboExtendCache: Map<String, Serializable>? = null

    override fun getGiftContainer(): GiftContainer = mGiftContainer

    override fun setExtendCacheForCombo(extend: Map<String, Serializable>?) {
        mComboExtendCache = extend
    }

    /**
     * 送付费礼物; the result code is posted on the default bus, 0 meaning success.
     */
    override fun sendGift(type: Int, toUid: Long, num: Int, sidType: Int) {
        val req = SendPaidGiftReq()
        req.type = type
        req.num = num
        req.toUid = toUid
        req.sidType = sidType
        MLog.info(TAG, "sendGift: type = $type, toUid = $toUid, num = $num, sidType = $sidType")
        // Results are observed on the main thread, so the bus events are posted there.
        ICoreManagerBase.getEntCore().sendAsSingle(SendPaidGiftRsp::class.java, req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ rsp ->
                    MLog.info(TAG, "sendGift: result = ${rsp.result}, type = ${rsp.type}, num = ${rsp.num}")
                    // Paid results go to the default RxBus, while free-gift results go to
                    // PluginBus. A listener has to watch the right bus.
                    RxBus.getDefault().post(IGiftClient_onSendPaidGift_EventArgs(rsp.result))
                }, {
                    // A transport error posts no event, so no paid-gift result reaches listeners.
                    MLog.error(TAG, "sendGift: error = ${it.message}")
                })
    }

    /**
     * 送礼物包里的免费礼物. A failure is posted on the plug-in bus; a success refreshes the
     * package counts.
     */
    override fun sendFreeGift(type: Int, toUid: Long, num: Int, extend: Map<String, Serializable>?) {
        val req = SendFreeGiftReq()
        req.type = type
        req.num = num
        req.toUid = toUid
        MLog.info(TAG, "sendFreeGift: type = $type, toUid = $toUid, num = $num")
        ICoreManagerBase.getEntCore().sendAsSingle(SendFreeGiftRsp::class.java, req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ rsp ->
                    MLog.info(TAG, "sendFreeGift: result = ${rsp.result}, errorMsg = ${rsp.errorMsg}")
                    // A success posts no event of its own. The package query it starts posts
                    // onFreeGiftGet once the counts are refreshed.
                    if (rsp.result == GiftHelper.FREE_GIFT_PROPS_SUCCESSFUL.toInt()) {
                        queryFreeGift()
                    } else {
                        PluginBus.get().post(IGiftClient_onSendFreeGiftWithError_EventArgs(
                                rsp.result, type, num, rsp.errorMsg ?: ""))
                    }
                }, {
                    MLog.error(TAG, "sendFreeGift: error = ${it.message}")
                    // A transport error reaches listeners as result -1 with an empty message.
                    PluginBus.get().post(IGiftClient_onSendFreeGiftWithError_EventArgs(-1, type, num, ""))
                })
    }

    /**
     * 查询礼物包. The container keeps the configured free gifts the user holds, each with its
     * number; the plug-in bus is told in every case so a waiting package tab stops waiting.
     */
    override fun queryFreeGift() {
        ICoreManagerBase.getEntCore().sendAsSingle(QueryFreeGiftRsp::class.java, QueryFreeGiftReq())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ rsp ->
                    MLog.info(TAG, "queryFreeGift: result = ${rsp.result}, freeGifts = ${rsp.freeGifts}")
                    // A nonzero result leaves the container as it was, though the event below is
                    // still posted.
                    if (rsp.result == 0) {
                        val gifts = ArrayList<GiftConfigParser.FreeGiftConfigItem>()
                        // With freeGifts null the list stays empty, and the container is cleared.
                        rsp.freeGifts?.forEach { (giftType, number) ->
                            val item = GiftConfigParser.getInstance().getFreeGiftConfigByType(giftType)
                            // Gifts without a local config or with nothing left are not shown.
                            if (item != null && number > 0) {
                                item.num = number
                                gifts.add(item)
                            }
                        }
                        mGiftContainer.setFreeGift(gifts)
                    }
                    // Posted after setFreeGift, so listeners read the updated list.
                    PluginBus.get().post(IGiftClient_onFreeGiftGet_EventArgs())
                }, {
                    MLog.error(TAG, "queryFreeGift: error = ${it.message}")
                    // Posted on errors too, so a waiting package tab is not left waiting.
                    PluginBus.get().post(IGiftClient_onFreeGiftGet_EventArgs())
                })
    }
}

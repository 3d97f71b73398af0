/*
 * A single shared manager supplies gift lists to the gift UI and holds two gift selection
 * recorders. It takes paid props from the gift config parser for the paid-gift type and free gifts
 * from the gift core's container for every other type. Both recorders are created once, in the
 * private constructor.
 */
package com.teldafen.mobile.oppo.gift

import com.yymobile.core.CoreFactory
import com.yymobile.core.gift.GiftConfigItemBase
import com.yymobile.core.gift.GiftConfigParser
import com.yymobile.core.gift.IGiftCore

/**
 * 负责ent送礼组件中间件代码 到OPPO的适配的 送礼 道具等
 */
class Middleware2OPGiftMgr {

    companion object {

        const val TAG = "Middleware2MPGiftMgr"

        /**
         * Built on first access under a lock, so every caller shares one instance and the same
         * pair of recorders.
         */
        val instances: Middleware2OPGiftMgr by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Middleware2OPGiftMgr()
        }
    }

    var mGiftSelectRecorder: OPGiftSelectRecorder? = null

    var mPackageRecorder: OPGiftSelectRecorder? = null

    private constructor() {
        mGiftSelectRecorder = OPGiftSelectRecorder()
        mPackageRecorder = OPGiftSelectRecorder()
    }


    /**
     * Copies the source items into a new ArrayList, so callers can change the returned list
     * without changing the parser's or container's list; any type other than GIFT_TYPE takes the
     * free-gift branch.
     */
    fun getGiftsData(type: Int): List<GiftConfigItemBase> {
        val datas = ArrayList<GiftConfigItemBase>()
        when (type) {
            OppoGiftComponent.GIFT_TYPE -> {
                val list = GiftConfigParser.getInstance().getPaidPropsList("1")
                datas.addAll(list)
                return datas
            }
            else -> {
                val giftCore = CoreFactory.getCore(IGiftCore::class.java)
                val giftContainer = giftCore.giftContainer
                val list = giftContainer.getFreeGift()
                datas.addAll(list)
                return datas
            }
        }
    }

}

/*
 * Listens for log broadcasts from the core returned by getEntCore and turns each one into a log
 * upload. The subscription is made once, from the constructor. If that core is null at that
 * moment, the method logs and returns without subscribing. Each broadcast is handled on the
 * Android main thread. There its log text is combined with the feedback app id, the uid from
 * LoginUtil, the IMEI as guid and the market channel into a FeedbackData, which is handed to
 * LogUploadTaskCompat.
 */
package com.teldafen.mobile.oppo.core

import android.annotation.SuppressLint

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.ent.mobile.oppo.popularity.server.msg.nano.OppoPopularity
import com.yy.mobile.util.log.MLog
import com.yymobile.core.AbstractBaseCore
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.broadcastgroup.IRegisteBroadCastCore

import io.reactivex.android.schedulers.AndroidSchedulers

import com.teldafen.mobile.spdt.Spdt
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.ui.feedback.FeedbackData
import com.yy.mobile.ui.feedback.LogUploadTaskCompat
import com.yy.mobile.ui.feedback.SpdtFeedbackAppId
import com.yy.mobile.util.AppMetaDataUtil
import com.yy.mobile.util.TelephonyUtils

@DartsRegister(dependent = IRegisteBroadCastCore::class, lazyLoad = false)
class OppoRegisteBroadCastCore : AbstractBaseCore(), IRegisteBroadCastCore {
    companion object {
        private const val TAG = "OppoRegisteBroadCastCore"
    }

    /**
     * Runs at construction, so each instance subscribes at most once here and does not retry if
     * the core is missing.
     */
    init {
        registeFeedBackBroadCast()
    }

    @SuppressLint("CheckResult")
    fun registeFeedBackBroadCast() {

        MLog.error(TAG, "enter registeFeedBackBroadCast")
        val entCore = ICoreManagerBase.getEntCore()
        if (entCore == null) {
            MLog.error(TAG, "registeFeedBackBroadCast error = current GetEntCore is null")
            return
        }
        MLog.error(TAG, "enter registeFeedBackBroadCast end ")

        // In RxJava an error ends the stream, so after the error lambda logs, no further
        // broadcasts reach this subscriber.
        entCore.registerBroadcast(OppoPopularity.LogBroadcast::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe({ broadcast ->
            MLog.info(TAG, "-- recieve log broadcast = ${broadcast.log}")
            val feedbackSpdt = Spdt.of(SpdtFeedbackAppId::class.java)
            val appId = feedbackSpdt.appId
            val uid = LoginUtil.getUid()
            val log = broadcast.log
            // Guid and market channel are both read through the application context held by
            // BasicConfig.
            val feedbackData: FeedbackData = FeedbackData.Builder(appId, uid, log)
                .setGuid(TelephonyUtils.getImei(BasicConfig.getInstance().appContext))
                .setMarketChannel(AppMetaDataUtil.getChannelID(BasicConfig.getInstance().appContext))
                .create()
            LogUploadTaskCompat.execute(feedbackData, true)
        }, { throwable ->
            MLog.error(TAG, "registeFeedBackBroadCast error = $throwable" )
        })
    }
}

/*
 * Fetches the online audience list for the current channel once, and subscribes to the audience
 * lists the server pushes later, both through the ent core. Both streams turn the protocol's
 * audienceList into a new mutable list, deliver it on the Android main thread, and log successes
 * and errors under TAG.
 */
package com.teldafen.mobile.oppo.onlineaudience

import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import protocol.server.nano.OppoAudienceList

/**
 * 请求在线观众列表信息
 */
class OppoOnlineAudienceModule {

    /**
     * The request targets the current top mic uid and the current channel's top and sub sids, read
     * at call time; nothing is sent until the Single is subscribed.
     */
    fun requestAudienceList(): Single<MutableList<OppoAudienceList.AudienceItem>> {
        val entCore = ICoreManagerBase.getEntCore()
        val req = OppoAudienceList.PAudienceListReq().apply {
            ICoreManagerBase.getChannelLinkCore().let {
                uid = it.currentTopMicId
                topcid = it.currentChannelInfo.topSid
                subcid = it.currentChannelInfo.subSid
            }
            MLog.info(
                TAG,
                "req: anchorUid = ${this.uid}, topcid = ${this.topcid}, subcid = ${this.subcid}"
            )
        }
        // observeOn comes before map, so the list conversion and both log calls run on the main
        // thread.
        return entCore.sendAsSingle(OppoAudienceList.PAudienceListRsp::class.java, req)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // toMutableList always builds a new list, so callers can change it freely.
                it.audienceList.toMutableList()
            }
            .doOnSuccess {
                MLog.info(TAG, "requestAudienceList: list = $it")
            }
            .doOnError {
                // Only logs the error; it still reaches the subscriber.
                MLog.error(TAG, "requestAudienceList: error = ${it.message}")
            }
    }

    /**
     * Each NotifyRoomUserList broadcast yields one list emission on the main thread.
     */
    fun registerAudienceListNotify(): Flowable<MutableList<OppoAudienceList.AudienceItem>> {
        return ICoreManagerBase.getEntCore().registerBroadcast(OppoAudienceList.NotifyRoomUserList::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it.audienceList.toMutableList()
            }
            .doOnNext {
                MLog.info(TAG, "registerAudienceListNotify: list = $it")
            }
            .doOnError {
                MLog.error(TAG, "registerAudienceListNotify: error = ${it.message}")
            }
    }

    companion object {
        private const val TAG = "OppoOnlineAudienceModule"
    }
}

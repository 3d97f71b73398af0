/*
 * Overrides sendPlayRecord of ILiveCoreImpl so that a replay watch is reported with an
 * AddRecordWatchCountReq sent through getEntCore().sendAsSingle. The request is sent on the io
 * scheduler and the reply is handled on the main thread. A successful reply is passed to
 * onPlayRecordRespond.
 */
package com.teldafen.mobile.oppo.core

import android.annotation.SuppressLint

import com.teldafen.mobile.oppo.protocol.OppoReplayProtocol
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.util.log.MLog
import com.yy.mobile.yyprotocol.core.Uint32
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.live.LiveCore.ILiveCore
import com.yymobile.core.live.livenav.LiveCore.ILiveCoreImpl

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@DartsRegister(dependent = ILiveCore::class)
class OppoLiveCoreImpl : ILiveCoreImpl(){

    companion object {
        private const val TAG = "OppoLiveCoreImpl"
    }

    @SuppressLint("CheckResult")
    override fun sendPlayRecord(anchorid: Long, recordid: String?) {
        ICoreManagerBase.getEntCore().run {
            sendAsSingle<OppoReplayProtocol.AddRecordWatchCountRsp>(
                OppoReplayProtocol.AddRecordWatchCountRsp::class.java,
                OppoReplayProtocol.AddRecordWatchCountReq().apply {
                    this.anchorId = Uint32(anchorid)
                    // recordid may be null, so pid can be sent as null.
                    this.pid = recordid
                    MLog.info(TAG, "sendPlayRecord: req = ${this}")
                })
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                MLog.info(TAG, "sendPlayRecord: resp = ${it}")
              // Uses the anchorId and pid echoed in the response, not the arguments of this call.
              onPlayRecordRespond(it.anchorId, it.pid)
            },{
                // On failure only the message is logged and onPlayRecordRespond is not called.
                MLog.error(TAG, "sendPlayRecord: error = ${it.message}")
            })

    }


}

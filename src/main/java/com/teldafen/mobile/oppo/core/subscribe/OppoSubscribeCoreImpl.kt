/*
 * Bridges anchor subscribe, unsubscribe and subscribe-status queries to a YY2OPSubscribeAction
 * obtained through ApiBridge, wrapping each callback-based call in an RxJava Single. Work starts
 * only when a Single is subscribed: the action is called, its callback completes the Single with a
 * value or an error, and a matching result event is then posted on RxBus whether the call
 * succeeded or not. If no action is available, the Single fails and no event is posted. Status
 * queries first join the anchor ids into one comma-separated string.
 */
package com.teldafen.mobile.oppo.core.subscribe

import com.teldafen.mobile.oppo.api.OppoSubscribeCallback
import com.teldafen.mobile.oppo.api.OppoSubscribeStatusCallback
import com.teldafen.mobile.oppo.api.YY2OPSubscribeAction
import com.teldafen.mobile.oppo.core.IOppoSubscribeCore
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.util.log.MLog
import io.reactivex.Single

/**
 * OPPO渠道主播关注功能的core接口实现类
 */
@DartsRegister(dependent = IOppoSubscribeCore::class)
internal class OppoSubscribeCoreImpl : IOppoSubscribeCore {

    companion object {
        private const val TAG = "OppoSubscribeCoreImpl"

    }

    /**
     * Resolved on first access and cached by lazy, including a null result, so a missing
     * implementation stays missing for this instance.
     */
    private val action by lazy {
        ApiBridge.getApi(YY2OPSubscribeAction::class.java)
    }
    private val anchorIdStringBuilder: StringBuilder by lazy { StringBuilder() }

    override fun requestSubscribe(
        intention: Byte,
        anchorId: Long,
        extendInfo: String
    ): Single<Boolean> {

        MLog.info(TAG, "requestSubscribe: intention = $intention, anchorUid = $anchorId, extendInfo = $extendInfo")

        // Nothing is sent until subscription, and each subscription sends its own request.
        return Single.create<Boolean> {
            if (action != null) {
                action?.requestSubscribe(intention, anchorId.toString(), extendInfo, object : OppoSubscribeCallback {
                    override fun onResult(success: Boolean) {
                        MLog.info(TAG, "requestSubscribe: result = $success")
                        if (success) {
                            it.onSuccess(success)
                        } else {
                            // Only intention 1 counts as subscribe; any other byte is handled as
                            // unsubscribe for both the error text and the event type.
                            it.onError(Throwable(if (intention == 1.toByte()) "关注失败" else "取消关注失败"))
                        }
                        // Posted after the Single is signalled, so bus listeners hear about
                        // failures too; only the subscribe event carries a failure message.
                        RxBus.getDefault().post(if (success)
                            if (intention == 1.toByte()) ISubscribeClient_onSubscribeResult_EventArgs(anchorId, true, "") else ISubscribeClient_onUnSubscribeResult_EventArgs(anchorId, true)
                        else
                            if (intention == 1.toByte()) ISubscribeClient_onSubscribeResult_EventArgs(anchorId, false, "关注失败") else ISubscribeClient_onUnSubscribeResult_EventArgs(anchorId, false))

                    }
                })
            } else {
                // Reached when ApiBridge gave no implementation; the Single errors at once.
                val error = "The interface YY2OPSubscribeAction has not been implemented."
                MLog.error(TAG, "requestSubscribe: error = $error")
                it.onError(Throwable(error))
            }
        }
    }

    @Synchronized
    override fun querySubscribeStatus(uid: Long, anchorId: List<Long>): Single<Map<String, Boolean>> {

        MLog.info(TAG, "querySubscribeStatus: userId = $uid, anchorId = $anchorId")

        // The builder is one shared field, cleared and refilled on each call under this core's
        // lock; its text is taken before Single.create, so a later call can't change what an
        // earlier Single sends.
        anchorIdStringBuilder.clear()
        // For ids [10, 20, 30] this builds "10,20,30"; an empty list gives an empty string.
        anchorId.forEachIndexed { index, id ->
            if (index == 0) {
                anchorIdStringBuilder.append(id)
            } else {
                anchorIdStringBuilder.append(",").append(id)
            }
        }
        val anchorIds = anchorIdStringBuilder.toString()

        return Single.create<Map<String, Boolean>> {
            if (action != null) {
                action?.querySubscribeStatus(uid.toString(), anchorIds, object : OppoSubscribeStatusCallback {
                    override fun onResult(userId: String, statusMap: Map<String, Boolean>) {

                        MLog.info(TAG, "querySubscribeStatus: userId = $userId, statusMap = $statusMap")

                        // The reply is accepted only when its user id string equals the requested
                        // uid's string form.
                        if (userId == uid.toString()) {
                            it.onSuccess(statusMap)
                        } else {
                            val error = "The user id does not match the requested uid"
                            MLog.error(TAG, "querySubscribeStatus: error = $error")
                            it.onError(Throwable(error))
                        }
                        // Posted even when the user id did not match; each key is parsed with
                        // toLong, so a non-numeric key throws NumberFormatException inside the
                        // callback.
                        RxBus.getDefault().post(IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs(uid, statusMap.mapKeys { it.key.toLong() }))
                    }
                })
            } else {
                val error = "The interface YY2OPSubscribeAction has not been implemented."
                MLog.error(TAG, "querySubscribeStatus: error = $error")
                it.onError(Throwable(error))
            }
        }

    }

}

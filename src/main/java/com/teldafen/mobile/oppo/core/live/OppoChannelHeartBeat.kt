/*
 * Reports to the server which channel the user is in. Entering a channel sends Join and starts a
 * Ping every ten seconds; leaving sends Leave and cancels the pings. currentChannel and
 * heartBeatTask are shared state changed only under a lock on the class. A volatile read outside
 * the lock skips work when nothing changed. Every request goes through sendChannelDo, which builds
 * a ChannelMonitorReq and only logs a non-zero result.
 */
package com.teldafen.mobile.oppo.core.live

import android.annotation.SuppressLint

import com.yy.ent.mobile.oppo.channel.monitor.dto.pb.nano.OppoChannelMonitor
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.statistic.IHiidoStatisticNewCore

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

object OppoChannelHeartBeat {
    private const val TAG = "ChannelHeartBeat"

    // 心跳间隔
    private const val HEART_BEAT_INTERVAL = 10L

    /**
     * Equality compares sid, ssid and actId, so re-entering with the same actId does nothing,
     * while a new actId counts as a switch.
     */
    data class ChannelId(val sid: Long, val ssid: Long, val actId: String)

    /**
     * serialize is the value written to actionType, e.g. Ping sends 2.
     */
    enum class ActionType(val serialize: Int) {
        Join(0),
        Leave(1),
        Ping(2)
    }

    /**
     * 当前频道id
     */
    @Volatile private var currentChannel: ChannelId? = null

    /**
     * 心跳任务
     */
    private var heartBeatTask: Disposable? = null

    @JvmStatic
    fun startHeartBeat(sid: Long, ssid: Long, actId: String) {
        // Ignores sid of zero or less and negative ssid; ssid 0 is accepted.
        if (sid <= 0 || ssid < 0) return
        val newCh = ChannelId(sid, ssid, actId)
        // The first check avoids the lock when already in this channel; the second stops two
        // callers from both joining.
        if (newCh != currentChannel) synchronized(OppoChannelHeartBeat::class) {
            if (newCh != currentChannel) {
                // Moving from channel A to B sends Leave for A before Join for B; stopHeartBeat
                // takes the same lock, which is reentrant.
                currentChannel?.let { stopHeartBeat() }
                sendChannelDo(ActionType.Join, newCh)
                heartBeatTask = startHeartBeatTask(newCh)
                currentChannel = newCh
            }
        }
    }

    @JvmStatic
    fun stopHeartBeat() {
        if (currentChannel == null) return
        synchronized(OppoChannelHeartBeat::class) {
            currentChannel?.let { ch ->
                heartBeatTask?.dispose()
                heartBeatTask = null
                sendChannelDo(ActionType.Leave, ch)
                currentChannel = null
            }
        }
    }

    /**
     * 开始心跳
     */
    private fun startHeartBeatTask(channel: ChannelId): Disposable {
        // interval waits a full period before its first tick, so the first Ping follows Join by
        // ten seconds.
        return Flowable.interval(HEART_BEAT_INTERVAL, TimeUnit.SECONDS)
                .subscribe {
                    sendChannelDo(ActionType.Ping, channel)
                }
    }

    @SuppressLint("CheckResult")
    private fun sendChannelDo(type: ActionType, channel: ChannelId) {
        MLog.debug(TAG, "send $type of $channel")
        val req = OppoChannelMonitor.ChannelMonitorReq().apply {
            uid = LoginUtil.getUid()
            sid = channel.sid
            ssid = channel.ssid
            actionType = type.serialize
            hdid = ICoreManagerBase.getCore(IHiidoStatisticNewCore::class.java).hdid
            actId = channel.actId
        }
        ICoreManagerBase.getEntCore().sendAsSingle(OppoChannelMonitor.ChannelMonitorResp::class.java, req)
                .subscribe({ rsp ->
                    if (rsp.result != 0) {
                        MLog.debug(TAG, "send $type of $channel error = ${rsp.msg}")
                    }
                }, RxUtils.errorConsumer(TAG))
    }
}

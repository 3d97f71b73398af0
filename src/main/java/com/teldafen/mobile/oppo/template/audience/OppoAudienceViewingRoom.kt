/*
 * Drives the OPPO audience viewing room through its lifecycle. Construction binds bus events and
 * adds the OPPO components factory, and onCreate starts profile sync. A channel join, whether from
 * a bus event or a room already in a channel, queries video info, then starts heartbeat reporting
 * and sends an enter-channel request to the public chat broadcast core. Leaving stops the
 * heartbeat, and onDestroy stops profile sync, cancels pending queries and unbinds events.
 */
package com.teldafen.mobile.oppo.template.audience

import android.os.Bundle
import com.duowan.mobile.basemedia.watchlive.activity.DLViewingRoom
import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam
import com.duowan.mobile.entlive.ComponentsFactoryIpml_oppo
import com.duowan.mobile.entlive.events.ITouchComponentClient_onSwipeVertical_EventArgs
import com.teldafen.mobile.oppo.core.live.OppoChannelHeartBeat
import com.teldafen.mobile.oppo.core.live.OppoVideoInfoMgr
import com.teldafen.mobile.oppo.profile.OppoProfileSyner
import com.teldafen.mobile.oppo.publicchat.broadcast.OppoPublicChatBroadcastCoreImpl
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.ui.publicchat.core.IPublicChatBroadcastCore
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelInfo
import com.yymobile.core.channel.ChannelState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.atomic.AtomicBoolean

internal class OppoAudienceViewingRoom(private val parentInRoom: IViewingRoom<IChannelBaseParam>) :
        DLViewingRoom(parentInRoom), EventCompat {

    companion object {
        private const val TAG = "OppoAudienceViewingRoom"
    }

    /**
     * Holds the video info query subscriptions so that onDestroy can cancel any that are still
     * pending.
     */
    private val disposableList = CompositeDisposable()

    private val roomStatus = AtomicBoolean(false)

    private var mOppoAudienceViewingRoomSniperEventBinder: EventBinder<OppoAudienceViewingRoom>? = null

    init {
        // Events are bound in the constructor, before onCreate, so join and leave events are
        // received as soon as the room exists.
        onEventBind()
        root.maker.addFactory(ComponentsFactoryIpml_oppo())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MLog.info(TAG, "onCreate")

        roomStatus.set(true)
        OppoProfileSyner.init()

        // 已在频道中时直接按进频道成功处理
        ICoreManagerBase.getChannelLinkCore()
                .currentChannelInfo
                ?.let { chInfo ->
                    ICoreManagerBase.getChannelLinkCore().channelState
                            .takeIf { it === ChannelState.In_Channel }
                            ?.run {
                                // This runs only when there is current channel info and the state
                                // is In_Channel. Otherwise nothing happens here, and the room
                                // waits for the join bus event.
                                onJoinChannelSuccess(chInfo)
                            }
                }
    }

    /**
     * Bus handler that takes the channel info out of the event and passes it to the private
     * overload.
     */
    @BusEvent(sync = true)
    fun onJoinChannelSuccess(busEventArgs: IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        busEventArgs.info
                .run {
                    onJoinChannelSuccess(this)
                }
    }

    private fun onJoinChannelSuccess(info: ChannelInfo) {
        MLog.info(TAG, "onJoinChannelSuccess: channelInfo = $info")
        // 观众心跳上报
        startChannelHeartBeat(info)
        (ICoreManagerBase.getCore(IPublicChatBroadcastCore::class.java) as? OppoPublicChatBroadcastCoreImpl)?.enterChannelRequest()
    }

    /**
     * The event argument is not read and may be null. The heartbeat is stopped before the video
     * info manager is told about the leave.
     */
    @BusEvent(sync = true)
    fun onLeaveCurrentChannel(event: IChannelLinkClient_leaveCurrentChannel_EventArgs?) {
        MLog.info(TAG, "onLeaveCurrentChannel")
        OppoChannelHeartBeat.stopHeartBeat()
        OppoVideoInfoMgr.onLeaveChannel()
    }

    @BusEvent(sync = true)
    fun onSwipeVertical(event: ITouchComponentClient_onSwipeVertical_EventArgs) {
        MLog.info(TAG, "onSwipeVertical")
    }

    override fun onDestroy() {
        OppoProfileSyner.unInit()

        // clear disposes the pending video info queries. Unbinding comes before super.onDestroy,
        // so no further bus event reaches the destroyed room.
        disposableList.clear()
        onEventUnBind()
        super.onDestroy()
    }

    /**
     * Uses the actid from the video info response to start the heartbeat. If the query fails, the
     * heartbeat still starts, with an empty actid; for example, a failed query for topSid 100 and
     * subSid 200 calls startHeartBeat(100, 200, "").
     */
    private fun startChannelHeartBeat(info: ChannelInfo) {
        disposableList.add(OppoVideoInfoMgr.queryVideoInfo(info.topSid, info.subSid)
                .subscribe(Consumer {
                    MLog.info(TAG, "requestVideoInfo: rsp = $it")
                    // 开启移动直播间心跳上报
                    OppoChannelHeartBeat.startHeartBeat(info.topSid, info.subSid, it.actid)
                }, Consumer {
                    MLog.error(TAG, "requestVideoInfo: error = ${it.message}")
                    OppoChannelHeartBeat.startHeartBeat(info.topSid, info.subSid, "")
                }))
    }

    /**
     * The binder is created only on the first call and then reused. A repeated bind does nothing,
     * because the binder binds only while its invoke flag is false.
     */
    override fun onEventBind() {
        if (mOppoAudienceViewingRoomSniperEventBinder == null) {
            mOppoAudienceViewingRoomSniperEventBinder = `OppoAudienceViewingRoom$$EventBinder`()
        }
        mOppoAudienceViewingRoomSniperEventBinder!!.bindEvent(this)
    }

    /**
     * Does nothing when no binder has been created.
     */
    override fun onEventUnBind() {
        if (mOppoAudienceViewingRoomSniperEventBinder != null) {
            mOppoAudienceViewingRoomSniperEventBinder!!.unBindEvent()
        }
    }

}

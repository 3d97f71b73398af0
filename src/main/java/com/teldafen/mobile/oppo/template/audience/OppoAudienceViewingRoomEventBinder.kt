/*
 * Routes bus events to OppoAudienceViewingRoom. bindEvent subscribes one shared consumer to three
 * event types on the default RxBus. projectEventConsume then checks each incoming event's type and
 * calls the matching handler on the target room.
 */
package com.teldafen.mobile.oppo.template.audience

import com.duowan.mobile.entlive.events.ITouchComponentClient_onSwipeVertical_EventArgs
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs

internal open class `OppoAudienceViewingRoom$$EventBinder` : EventProxy<OppoAudienceViewingRoom>() {
    override fun projectEventConsume(event: Any?) {
        // The invoke flag, set in bindEvent, gates delivery, so any event that arrives while it is
        // false is dropped.
        if (invoke.get()) {
            if (event is IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
                (target as OppoAudienceViewingRoom).onJoinChannelSuccess(event)
            }
            if (event is IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                (target as OppoAudienceViewingRoom).onLeaveCurrentChannel(event)
            }
            if (event is ITouchComponentClient_onSwipeVertical_EventArgs) {
                (target as OppoAudienceViewingRoom).onSwipeVertical(event)
            }
        }
    }
    
    override fun bindEvent(target: OppoAudienceViewingRoom) {
        // compareAndSet lets binding happen only once. A second call while bound registers
        // nothing, so no event is delivered twice.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            // Each subscription is added to mSniperDisposableList so that it can be disposed when
            // the room unbinds.
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs::class.java, true, true)
                    .subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs::class.java, true, true)
                    .subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(ITouchComponentClient_onSwipeVertical_EventArgs::class.java, true, true)
                    .subscribe(mProjectConsumer))
        }
    }
}

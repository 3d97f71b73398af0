/*
 * Connects OppoSubscribeBroadcastCoreImpl to the RxBus. bindEvent subscribes the inherited
 * consumer to the two event types the core handles, and projectEventConsume sends each delivered
 * event to the matching core method based on its runtime type.
 */
package com.teldafen.mobile.oppo.core.subscribe

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IEntClient_onReceive_EventArgs

open class `OppoSubscribeBroadcastCoreImpl$$EventBinder` : EventProxy<OppoSubscribeBroadcastCoreImpl>() {
    override fun bindEvent(target: OppoSubscribeBroadcastCoreImpl) {
        // compareAndSet lets binding happen only once, so repeated onEventBind calls add no
        // duplicate subscriptions to mSniperDisposableList.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(RxBus.getDefault().register(IEntClient_onReceive_EventArgs::class.java, true).subscribe(
                    mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs::class.java, true, true).subscribe(
                    mProjectConsumer))
        }
    }

    override
    fun projectEventConsume(event: Any) {
        // Events are dropped while the flag is false, and the two type checks are independent, so
        // an event that matches neither type is ignored.
        if (invoke.get()) {
            if (event is IEntClient_onReceive_EventArgs) {
                (target as OppoSubscribeBroadcastCoreImpl)
                        .onReceive(event)
            }
            if (event is IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                (target as OppoSubscribeBroadcastCoreImpl)
                        .leaveCurrentChannel(event)
            }
        }
    }
}

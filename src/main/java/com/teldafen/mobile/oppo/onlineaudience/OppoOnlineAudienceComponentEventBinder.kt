/*
 * Forwards three bus event types to the matching handlers on the online audience component.
 * bindEvent takes effect only when invoke moves from false to true. At that point it stores the
 * target and registers one bus subscription per event type, all feeding the shared consumer that
 * calls projectEventConsume. Events are delivered only while invoke is true.
 */
package com.teldafen.mobile.oppo.onlineaudience

import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGift_EventArgs
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs

class `OppoOnlineAudienceComponent$$EventBinder` :EventProxy<OppoOnlineAudienceComponent>(){


	override fun projectEventConsume(event:Any) {
		// Each event is checked against all three types in turn, and only the matching handler is
		// called.
		if (invoke.get()) {
			if (event is IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
				target.onJoinChannelSuccess(event)
            }
			if (event is IChannelLinkClient_leaveCurrentChannel_EventArgs) {
				target.onLeaveCurrentChannel(event)
            }
			if (event is IGiftClient_onSendPaidGift_EventArgs) {
				target.onSendPaidGift(event)
            }
        }
	}

	override fun bindEvent(target:OppoOnlineAudienceComponent) {
		// A second call while already bound does nothing, so the subscriptions are never
		// registered twice.
		if (invoke.compareAndSet(false, true)) {
			this.target = target
 			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs::class.java, true).subscribe(mProjectConsumer))
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs::class.java, true).subscribe(mProjectConsumer))
			mSniperDisposableList.add(RxBus.getDefault().register(IGiftClient_onSendPaidGift_EventArgs::class.java, true).subscribe(mProjectConsumer))
        }
    }
}

/*
 * Connects two person-card RxBus events to the matching handlers of an OppoChatPluginComponent.
 * bindEvent subscribes both event types once and stores the target and the disposables in
 * EventProxy's fields. projectEventConsume then routes each event by its type to onShowPersonCard
 * or onShowPersonCardAnchor.
 */
package com.teldafen.mobile.oppo.publicchat

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IAnchorInfoCardClient_onShowPersonCardAnchor_EventArgs
import com.yy.mobile.plugin.main.events.IAnchorInfoCardClient_onShowPersonCard_EventArgs

class `OppoChatPluginComponent$$EventBinder` : EventProxy<OppoChatPluginComponent>() {

    override fun bindEvent(target: OppoChatPluginComponent) {
        // compareAndSet turns every bind after the first into a no-op, so a second call neither
        // registers again nor replaces the target.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(RxBus.getDefault().register(IAnchorInfoCardClient_onShowPersonCard_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IAnchorInfoCardClient_onShowPersonCardAnchor_EventArgs::class.java, true).subscribe(mProjectConsumer))
        }
    }

    override fun projectEventConsume(event: Any?) {
        // Events that reach the consumer while invoke is false are ignored.
        if (invoke.get()) {
            if (event is IAnchorInfoCardClient_onShowPersonCard_EventArgs) {
                target.onShowPersonCard(event)
            }
            if (event is IAnchorInfoCardClient_onShowPersonCardAnchor_EventArgs) {
                target.onShowPersonCardAnchor(event)
            }
        }
    }
}

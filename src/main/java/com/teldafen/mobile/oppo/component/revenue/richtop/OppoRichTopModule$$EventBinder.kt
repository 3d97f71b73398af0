/*
 * Routes RxBus chat-input-switch events to OppoRichTopModule. bindEvent stores the target and
 * subscribes once. projectEventConsume forwards each event of that type to onChatInputSwitch while
 * the invoke flag is true and ignores all other events. OppoRichTopModule creates and binds this
 * binder in onEventBind.
 */
package com.teldafen.mobile.oppo.component.revenue.richtop

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs

open class `OppoRichTopModule$$EventBinder` : EventProxy<com.teldafen.mobile.oppo.component.revenue.richtop.OppoRichTopModule>() {

    override fun projectEventConsume(event: Any?) {
        // Once the invoke flag is false, incoming events are dropped even if the subscription
        // still delivers them.
        if (invoke.get()) {
            if (event is IChatEmotionClient_onChatInputSwitch_EventArgs) {
                (this.target as com.teldafen.mobile.oppo.component.revenue.richtop.OppoRichTopModule).onChatInputSwitch(event)
                return
            }
        }
    }

    override fun bindEvent(target: com.teldafen.mobile.oppo.component.revenue.richtop.OppoRichTopModule) {
        // compareAndSet turns a second bind into a no-op while the flag is already true, so the
        // module is never subscribed twice.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList!!.add(RxBus.getDefault().register(IChatEmotionClient_onChatInputSwitch_EventArgs::class.java, true).subscribe(mProjectConsumer))
        }
    }
}

/*
 * Routes RxBus events to OppoPublicChatBroadcastCoreImpl.onReceive. bindEvent stores the target
 * and subscribes once, and projectEventConsume passes on only IEntClient_onReceive_EventArgs while
 * the bound flag is set.
 */
package com.teldafen.mobile.oppo.publicchat.broadcast

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IEntClient_onReceive_EventArgs

class `OppoPublicChatBroadcastCoreImpl$$EventBinder`: EventProxy<OppoPublicChatBroadcastCoreImpl>() {
    override fun projectEventConsume(projectArg: Any?) {
        if (!this.invoke.get()) {
            return
        }
        if (projectArg is IEntClient_onReceive_EventArgs) {
            target.onReceive(projectArg)
        }
    }

        override fun bindEvent(target: OppoPublicChatBroadcastCoreImpl) {
            // compareAndSet lets only the first call bind, so repeat calls add no extra
            // subscription.
            if (invoke.compareAndSet(false, true)) {
                this.target = target
                mSniperDisposableList.add(RxBus.getDefault().register(IEntClient_onReceive_EventArgs::class.java, true)
                        .subscribe { t -> this.mProjectConsumer.accept(t) })
            }
        }
    }

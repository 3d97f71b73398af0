/*
 * Connects the plugin bus to YYGiftComponentViewModel. bindEvent subscribes the shared
 * mPluginConsumer to the two event types once, and pluginEventConsume checks each event's type and
 * calls the matching handler on the target. The invoke flag gates both steps.
 */
package com.teldafen.mobile.oppo.gift.vm

import com.duowan.mobile.entlive.events.IArGiftClient_onArGiftLockStatus_EventArgs
import com.duowan.mobile.entlive.events.IGiftClient_onFreeGiftGet_EventArgs
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus

class `YYGiftComponentViewModel$$EventBinder` : EventProxy<YYGiftComponentViewModel>() {
  override fun pluginEventConsume(event: Any?) {
    // Events are ignored while invoke is false, which is the case before bindEvent has claimed the
    // flag.
    if (invoke.get()) {
      if (event is IArGiftClient_onArGiftLockStatus_EventArgs)
        target.onArGiftLockStatus(event)

      if (event is IGiftClient_onFreeGiftGet_EventArgs)
        target.onFreeGiftGet(event)
    }
  }

  override fun bindEvent(target: YYGiftComponentViewModel) {
    // Only the first call moves invoke from false to true, so repeated binds add no duplicate
    // subscriptions.
    if (this.invoke.compareAndSet(false, true)) {
      this.target = target
      // If the bus is missing or is not an RxBus, nothing is registered, but invoke stays true, so
      // a later bindEvent call will not try again.
      if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") is RxBus) {
        mSniperDisposableList.add(
            (EventApi.getPluginBus("plugin_pluginunionlive") as RxBus).register(
                IArGiftClient_onArGiftLockStatus_EventArgs::class.java, true, true
            ).subscribe(mPluginConsumer)
        )
      }

      if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") is RxBus) {
        mSniperDisposableList.add(
            (EventApi.getPluginBus("plugin_pluginunionlive") as RxBus).register(
                IGiftClient_onFreeGiftGet_EventArgs::class.java, true
            ).subscribe(mPluginConsumer)
        )
      }
    }
  }
}

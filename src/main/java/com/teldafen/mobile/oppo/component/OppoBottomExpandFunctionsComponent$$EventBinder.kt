/*
 * Connects an OppoBottomExpandFunctionsComponent to its event buses. bindEvent subscribes eight
 * event types on the default RxBus and one on the plugin bus named plugin_pluginunionlive, and
 * keeps each subscription in mSniperDisposableList. The two consume methods send each arriving
 * event to the matching handler on target, chosen by the event's runtime class. The shared invoke
 * flag gates both sides: registration happens once, and events are dispatched only while the flag
 * is set. bindEvent must run before any dispatch, because target is assigned there.
 */
package com.teldafen.mobile.oppo.component

import com.duowan.mobile.entlive.events.IChannelLinkClient_onCurrentChannelOneChat_EventArgs
import com.duowan.mobile.entlive.events.IPluginCenterClient_onGetPlugs_EventArgs
import com.duowan.mobile.entlive.events.IPrivateChatClient_updateUnReadMessageCount_EventArgs
import com.teldafen.mobile.oppo.eventargs.OP_OnShowBottomExpandFunctionsComponent_EventArgs
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginFail_EventArgs
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs
import com.yy.mobile.plugin.main.events.IBenchClient_showNewLoginDialog_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs

open class `OppoBottomExpandFunctionsComponent$$EventBinder` : EventProxy<OppoBottomExpandFunctionsComponent>() {

    override fun bindEvent(target: OppoBottomExpandFunctionsComponent) {
        // compareAndSet flips invoke from false to true only for the first caller. Repeated
        // bindEvent calls, such as one from each onViewCreated, therefore add no duplicate
        // subscriptions while the flag stays set.
        if (invoke.compareAndSet(false, true)) {
            // target is assigned before subscribing, so any event delivered during registration
            // already has a receiver.
            this.target = target
            mSniperDisposableList.add(RxBus.getDefault().register(IBenchClient_showNewLoginDialog_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(OP_OnShowBottomExpandFunctionsComponent_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IAuthClient_onLoginSucceed_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IAuthClient_onLoginFail_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onCurrentChannelOneChat_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IPrivateChatClient_updateUnReadMessageCount_EventArgs::class.java, true).subscribe(mProjectConsumer))
            // The plugin bus is looked up by name and used only when it exists and is an RxBus.
            // Otherwise onGetPlugs is never wired, and the component relies on the other events to
            // build its list.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") is RxBus) {
                mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as RxBus).register(IPluginCenterClient_onGetPlugs_EventArgs::class.java, true, true).subscribe(mPluginConsumer))
            }
        }
    }


    override fun projectEventConsume(event: Any?) {
        // Events that arrive while invoke is false are dropped. Each check is an independent if
        // rather than else-if, so an object matching several of these types would reach every
        // matching handler, in this order.
        if (invoke.get()) {
                    if (event is IBenchClient_showNewLoginDialog_EventArgs) {
                        target.showNewLoginDialog(event)
                    }

                    if (event is OP_OnShowBottomExpandFunctionsComponent_EventArgs) {
                        target.onShowBottomExpandFunctionsComponent(event)
                    }

                    if (event is IAuthClient_onLoginSucceed_EventArgs) {
                        target.onLoginSucceed(event)
                    }

                    if (event is IAuthClient_onLoginFail_EventArgs) {
                        target.onLoginFail(event)
                    }

                    if (event is IChannelLinkClient_onCurrentChannelOneChat_EventArgs) {
                        target.onCurrentChannelOneChat(event)
                    }

                    if (event is IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                        target.leaveCurrentChannel(event)
                    }

                    if (event is IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs) {
                        target.onChannelCurrentLoginRolers(event)
                    }

                    if (event is IPrivateChatClient_updateUnReadMessageCount_EventArgs) {
                        target.updateUnReadMessageCount(event)
                    }

        }
    }




    /**
     * Handles only events from the plugin bus; any other type arriving here is ignored.
     */
    override fun pluginEventConsume(event: Any?) {
        if (invoke.get()) {

                    if (event is IPluginCenterClient_onGetPlugs_EventArgs) {
                        target.onGetPlugs(event)
                    }

        }
    }

}

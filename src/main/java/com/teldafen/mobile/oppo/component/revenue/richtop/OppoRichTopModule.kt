/*
 * A rich-top module that supplies OppoRichTopAccess in live mode and changes its component's
 * visibility when chat input is switched. onEventBind creates the event binder on first use and
 * binds it; onEventUnBind unbinds it. Between those two calls, chat-input-switch events reach
 * onChatInputSwitch.
 */
package com.teldafen.mobile.oppo.component.revenue.richtop

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.live.module.richtop.RichTopModule
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs
import com.yy.mobile.ui.richtop.RichTopAccess

class OppoRichTopModule : RichTopModule() {
    override fun createAccess(): RichTopAccess {
        return OppoRichTopAccess(RichTopAccess.EnvType.LIVE)
    }

    private var mOppoRichTopModuleSniperEventBinder: EventBinder<OppoRichTopModule>? = null

    @BusEvent
    fun onChatInputSwitch(busEventArgs: IChatEmotionClient_onChatInputSwitch_EventArgs) {
        val chatInputSwitch: Boolean = busEventArgs.getChatInputSwitch()
        // Without a context there is no component key, so the event is ignored.
        if (context == null) {
            return
        }

        // The component is identified by the context's hashCode: switching chat input on passes 2
        // and switching it off passes 0.
        setComponentVisibility(context.hashCode(), if (chatInputSwitch) 2 else 0)
    }

    override fun onEventBind() {
        super.onEventBind()
        // The binder is created once and reused across rebinds, so repeated onEventBind calls rely
        // on bindEvent's compareAndSet to avoid double subscriptions.
        if (mOppoRichTopModuleSniperEventBinder == null) {
            mOppoRichTopModuleSniperEventBinder = `OppoRichTopModule$$EventBinder`()
        }
        mOppoRichTopModuleSniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        // The binder is kept after unbinding so that a later onEventBind reuses the same instance.
        if (mOppoRichTopModuleSniperEventBinder != null) {
            mOppoRichTopModuleSniperEventBinder!!.unBindEvent()
        }
    }

}

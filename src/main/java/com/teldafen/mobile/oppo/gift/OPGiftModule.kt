/*
 * Extends the base gift module to react to free-gift send results and AR gift notifications that
 * arrive on the plugin_pluginunionlive bus. The binder class below subscribes three event types on
 * that bus when onEventBind runs, and it calls the matching handler for each event; onEventUnBind
 * releases those subscriptions. init passes the hosting activity to
 * GiftUIClientController.instance, and onDispose destroys the controller only if one exists. On
 * failure the handlers post a hide event on the default RxBus and show toasts on the application
 * context, and an AR upgrade also adds a message to the channel.
 */
package com.teldafen.mobile.oppo.gift

import android.support.v4.app.FragmentActivity
import android.widget.Toast
import com.duowan.mobile.entlive.events.IArGiftClient_onArGiftFailNotify_EventArgs
import com.duowan.mobile.entlive.events.IArGiftClient_onArGiftUpgradeNotify_EventArgs
import com.duowan.mobile.entlive.events.IGiftClient_onSendFreeGiftWithError_EventArgs
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.live.basic.module.management.ELModuleContext
import com.yy.live.module.giftmodule.GiftModule
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.plugin.main.events.IGiftUIListener_onHideImmediately_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.gift.GiftHelper
import com.yy.mobile.ui.gift.GiftUIClientController
import com.yy.mobile.ui.gift.message.ArGiftUpgradeMessage
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.util.FP
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelMessage
import com.yymobile.core.gift.GiftConfigParser

class OPGiftModule : GiftModule() {

    override fun init(moduleContext: ELModuleContext?, extend: String?) {
        super.init(moduleContext, extend)
        // The cast assumes the module's context is a FragmentActivity; any other type throws
        // ClassCastException here.
        GiftUIClientController.instance(context as FragmentActivity)
    }

    override fun onDispose() {
        super.onDispose()
        // The hasInstance check means destory is called only when a controller was created.
        if (GiftUIClientController.hasInstance()) {
            GiftUIClientController.getInstance().destory()
        }
    }

    private fun noticeToast(message: String) {
        // Uses the application context rather than the module's activity, so this helper needs no
        // activity reference.
        val context = BasicConfig.getInstance().appContext
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * 送免费礼物结果
     */
    private fun onSendFreeGiftResult(resultCode: Int, errMsg: String) {
        if ((MLog.isLogLevelAboveDebug())) {
            MLog.debug(TAG, "huiping, onSendFreeGiftResult: $resultCode")
        }
        // A success code only logs. Every other code hides the gift UI at once, because the inner
        // check always holds in this branch, and then shows exactly one toast.
        if (resultCode == GiftHelper.FREE_GIFT_PROPS_SUCCESSFUL.toInt()) {
            // 投票成功
            MLog.info("YYGiftComponentViewModel", "huiping, send free gift successful")
        } else {
            if (!(resultCode == GiftHelper.FREE_GIFT_PROPS_SUCCESSFUL.toInt())) {
                RxBus.getDefault().post(IGiftUIListener_onHideImmediately_EventArgs())
            }
            MLog.info("YYGiftComponentViewModel", "onSendFreeGiftResult error $errMsg")
            // A non-empty server message takes priority, and the code-specific texts below are
            // used only when errMsg is empty.
            if (!StringUtils.isEmpty(errMsg)) {
                // 投票不成功
                noticeToast(errMsg)
            } else {
                // 投票不成功
                if ((resultCode == GiftHelper.FREE_GIFT_PROPS_SENDTOONESELF.toInt())) {
                    noticeToast("不能把礼物送给自己哦")
                } else if ((resultCode == GiftHelper.FREE_GIFT_PROPS_NOTONFIRSTMIC.toInt())) {
                    noticeToast("你赠送的对象不在首麦")
                } else if (resultCode == GiftHelper.FREE_GIFT_PROPS_TICKET_NOTASINGER.toInt()) {
                    noticeToast("对不起，月票只能送给签约歌手哦~选择其他礼物赠送吧！")
                } else if (resultCode == GiftHelper.FREE_GIFT_PROPS_NO_BINDING.toInt()) {
                    noticeToast("抱歉，绑定密保手机后才能赠送月票哦")
                } else if (resultCode == GiftHelper.FREE_GIFT_PROPS_PC_LIMIT.toInt()) {
                    noticeToast("你今天送的太多了")
                } else if ((resultCode == GiftHelper.FREE_GIFT_PROPS_TIME_LIMIT.toInt())) {
                    noticeToast("该礼物需要在频道中停留够时间才能赠送")
                } else if ((resultCode == GiftHelper.FREE_GIFT_PROPS_VOTE_PAUSE.toInt())) {
                    noticeToast("投票暂停中")
                } else if ((resultCode == GiftHelper.FREE_GIFT_PROPS_ACT_END.toInt())) {
                    noticeToast("投票已经结束")
                } else if ((resultCode == GiftHelper.FREE_GIFT_PROPS_NOT_ENOUGH.toInt())) {
                    noticeToast("礼物数量不足！")
                } else {
                    // Codes not matched above fall back to a generic text that carries the number;
                    // for example, a code of 999 shows 赠送失败(999).
                    noticeToast(String.format("赠送失败(%d)", resultCode))
                }
            }
        }
    }

    /**
     * Runs synchronously on the plugin bus. Only mResultCode and mErrorMsg determine what the user
     * sees, through onSendFreeGiftResult.
     */
    @BusEvent(sync = true, busType = 1, busName = "plugin_pluginunionlive")
    fun onSendFreeGiftWithError(busEventArgs: IGiftClient_onSendFreeGiftWithError_EventArgs) {
        val resultCode = busEventArgs.mResultCode
        val type = busEventArgs.mType
        val number = busEventArgs.mNumber
        val errMsg = busEventArgs.mErrorMsg

        if ((MLog.isLogLevelAboveDebug())) {
            MLog.debug(TAG, "huiping, onSendFreeGift()")
        }
        GiftConfigParser.getInstance().getFreeGiftConfigByType(type)

        onSendFreeGiftResult(resultCode, errMsg)
    }

    @BusEvent(sync = true, busType = 1, busName = "plugin_pluginunionlive")
    fun onArGiftFailNotify(busEventArgs: IArGiftClient_onArGiftFailNotify_EventArgs) {
        val errMsg = busEventArgs.mErrorMsg
        // Shows nothing when the failure carries no message; otherwise ToastCompat shows the
        // message with a duration argument of 2000.
        if (!FP.empty(errMsg)) {
            ToastCompat.makeText(BasicConfig.getInstance().appContext, errMsg, 2000).show()
        }
    }

    @BusEvent(sync = true, busType = 1, busName = "plugin_pluginunionlive")
    fun onArGiftUpgradeNotify(busEventArgs: IArGiftClient_onArGiftUpgradeNotify_EventArgs) {
        val level = busEventArgs.mLevel
        val type = busEventArgs.mType
        val message = ArGiftUpgradeMessage()
        // A null account name becomes an empty string, because String.format would otherwise print
        // the word null.
        var userName = LoginUtil.getAccountName()
        if (userName == null) {
            userName = ""
        }
        val context = BasicConfig.getInstance().appContext
        // The resource string takes the user name first and the level second; with an empty name
        // and level 3, both placeholders are filled in that order.
        message.text = String.format(context.resources.getString(R.string.str_ar_gift_upgrade_revenue_text), userName, level)
        message.channelMessageType = ChannelMessage.ChannelMsgType.CUSTOMS_MESSAGE_TYPE
        ICoreManagerBase.getChannelLinkCore().appendChannelMsg(message)

        // Apart from the channel message, the user also gets a long toast, and its text is
        // formatted with the level only.
        val toast = String.format(
            BasicConfig.getInstance().appContext.resources.getString(
                R.string.str_ar_gift_upgrade_text
            ),
            level
        )
        ToastCompat.makeText(BasicConfig.getInstance().appContext, toast, Toast.LENGTH_LONG).show()
    }

    companion object {
        const val TAG = "OPGiftModule"
    }

    /**
     * Created on the first bind and reused after that, so that unbind acts on the same binder that
     * holds the subscriptions.
     */
    private var mOPGiftModuleSniperEventBinder: `OPGiftModule$$EventBinder`? = null

    override fun onEventBind() {
        super.onEventBind()
        if (mOPGiftModuleSniperEventBinder == null) {
            mOPGiftModuleSniperEventBinder = `OPGiftModule$$EventBinder`()
        }
        // Calling this again is harmless, because the binder's bindEvent registers only when its
        // invoke flag goes from false to true.
        mOPGiftModuleSniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        // Skipped when onEventBind never ran, because that is the only place the binder is
        // created.
        if (mOPGiftModuleSniperEventBinder != null) {
            mOPGiftModuleSniperEventBinder!!.unBindEvent()
        }
    }
}

/**
 * Subscribes OPGiftModule to its gift events on the plugin bus and dispatches them.
 */
open class `OPGiftModule$$EventBinder` : EventProxy<OPGiftModule>() {

    /**
     * compareAndSet lets only the first call register. target is set before any subscription
     * exists. Each event type is subscribed only if the named bus is present and is an RxBus, and
     * all three use mPluginConsumer, with their disposables collected in mSniperDisposableList.
     */
    override fun bindEvent(target: OPGiftModule) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target

            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus(
                    "plugin_pluginunionlive"
                ) is RxBus
            ) {
                mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as RxBus).register(
                    IGiftClient_onSendFreeGiftWithError_EventArgs::class.java,
                    true,
                    true
                ).subscribe(mPluginConsumer))
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus(
                    "plugin_pluginunionlive"
                ) is RxBus
            ) {
                mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as RxBus).register(
                    IArGiftClient_onArGiftFailNotify_EventArgs::class.java,
                    true,
                    true
                ).subscribe(mPluginConsumer))
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus(
                    "plugin_pluginunionlive"
                ) is RxBus
            ) {
                mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as RxBus).register(
                    IArGiftClient_onArGiftUpgradeNotify_EventArgs::class.java,
                    true,
                    true
                ).subscribe(mPluginConsumer))
            }
        }
    }

    /**
     * Ignores events while invoke is false; otherwise it calls the OPGiftModule handler for
     * whichever of the three registered event classes the event belongs to.
     */
    override fun pluginEventConsume(event: Any?) {
        if (invoke.get()) {
            if (event is IGiftClient_onSendFreeGiftWithError_EventArgs) {
                target!!.onSendFreeGiftWithError(event)
            }
            if (event is IArGiftClient_onArGiftFailNotify_EventArgs) {
                target!!.onArGiftFailNotify(event)
            }
            if (event is IArGiftClient_onArGiftUpgradeNotify_EventArgs) {
                target!!.onArGiftUpgradeNotify(event)
            }
        }
    }
}

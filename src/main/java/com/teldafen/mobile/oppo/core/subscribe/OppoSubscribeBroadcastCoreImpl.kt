/*
 * Turns server follow broadcasts into chat lines and reports the local user's own follows back to
 * the server. onReceive, fed by the generated event binder, keeps only subscribe-broadcast
 * responses whose idol matches the current top-mic uid. It builds a SubscribeMessage with medal
 * and noble data, appends it to the channel and reposts it on the plugin bus.
 * subscribeSuccessFeedBack sends the matching request, and followedIdolUids makes later calls for
 * an idol return early once a broadcast has shown the logged-in user as that idol's fan. Leaving
 * the channel empties that map, so the check only lasts for one channel.
 */
package com.teldafen.mobile.oppo.core.subscribe

import com.duowan.mobile.entlive.events.IGiftClient_onAddChannelChatMessage_EventArgs
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IEntClient_onReceive_EventArgs
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.ui.subscribebroadcast.ISubscribeBroadcastCore
import com.yy.mobile.ui.subscribebroadcast.SubscribeMessage
import com.yy.mobile.util.AppMetaDataUtil
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.AbstractBaseCore
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelMessage
import com.yymobile.core.medal.MedalCenter
import com.yymobile.core.noble.EntIdentity
import com.yymobile.core.noble.INNobleCore
import com.yymobile.core.noble.bean.NobleInfoBean

import java.util.HashMap

@DartsRegister(dependent = ISubscribeBroadcastCore::class)
class OppoSubscribeBroadcastCoreImpl : AbstractBaseCore(), EventCompat, ISubscribeBroadcastCore {

    /**
     * Keys are idol uid strings as received, and only true is ever stored, so a key's presence
     * alone marks a follow that was already reported.
     */
    private val followedIdolUids = HashMap<String, Boolean>()

    private var mOppoSubscribeBroadcastCoreImplSniperEventBinder: EventBinder<OppoSubscribeBroadcastCoreImpl>? = null

    /**
     * Binding in init lets events flow as soon as the core is built; the binder's own flag stops a
     * second bind from registering twice.
     */
    init {
        onEventBind()
    }

    override fun onEventBind() {
        super.onEventBind()
        if (mOppoSubscribeBroadcastCoreImplSniperEventBinder == null) {
            mOppoSubscribeBroadcastCoreImplSniperEventBinder = `OppoSubscribeBroadcastCoreImpl$$EventBinder`()
        }
        mOppoSubscribeBroadcastCoreImplSniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        mOppoSubscribeBroadcastCoreImplSniperEventBinder?.unBindEvent()
    }

    @BusEvent
    fun onReceive(busEventArgs: IEntClient_onReceive_EventArgs) {
        val entProtocol = busEventArgs.protocol
        // Every ent receive event reaches this handler, so protocols outside the
        // subscribe-broadcast max type are dropped here.
        if (entProtocol.maxType != OppoSubscribeBroadcastProtocol.MsgMaxType.MAX_TYPE_SUBSCRIBE_BROADCAST) {
            return
        }

        if (entProtocol.minType == OppoSubscribeBroadcastProtocol.MsgMinType.MIN_TYPE_SUBSCRIBE_BROADCAST_RSP) {
            val p = entProtocol as OppoSubscribeBroadcastProtocol.PMobileSubscribeBroadcastRsp
            MLog.info(TAG, "[onReceive] idolUid  = ${p.mSubscribeBroadcastInfo.idolUid};fansUid =${p.mSubscribeBroadcastInfo.fansUid};idolNick =${p.mSubscribeBroadcastInfo.idolNick};fansNick = ${p.mSubscribeBroadcastInfo.fansNick};nobellevel = ${p.mSubscribeBroadcastInfo.nobellevel}:extInfo${p.mSubscribeBroadcastInfo.extInfo}:extInfo")
            // The broadcast uid is a string and currentTopMicId is a Long, so the comparison uses
            // toString(); for example, top mic 1001 matches only the exact string "1001".
            val idolUid: Long = ICoreManagerBase.getChannelLinkCore().currentTopMicId

            if (p.mSubscribeBroadcastInfo.idolUid == idolUid.toString()) { //主播ID相同
                val msg = SubscribeMessage()
                msg.uid = StringUtils.safeParseLong(p.mSubscribeBroadcastInfo.fansUid)
                msg.nickname = p.mSubscribeBroadcastInfo.fansNick
                msg.text = " 关注了主播"
                msg.channelMessageType = ChannelMessage.ChannelMsgType.SUBSCRIBE_MESSAGE_TYPE
                // Medal data is attached only when extInfo is present; without it the message
                // carries just the uid, nickname, text and type.
                if (p.mSubscribeBroadcastInfo.extInfo != null) {
                    val entry = MedalCenter.getInstance().parserPenetraInfoV3(p.mSubscribeBroadcastInfo.extInfo)
                    if (ICoreManagerBase.getCore(INNobleCore::class.java) != null) {
                        val tempLevel = StringUtils.safeParseInt(p.mSubscribeBroadcastInfo.nobellevel)
                        // The sender's noble level replaces the parsed entry's level only when it
                        // is below getVulgarTag(); for example, with a tag of 8, level 5 is copied
                        // and level 8 keeps the entry's value.
                        if (tempLevel < (ICoreManagerBase.getCore(INNobleCore::class.java) as INNobleCore).getVulgarTag()) {
                            entry.nobleLevel = StringUtils.safeParseInt(p.mSubscribeBroadcastInfo.nobellevel)
                        }
                    }
                    MedalCenter.getInstance().createMedalEntry(msg, entry)
                }

                ICoreManagerBase.getChannelLinkCore().appendChannelMsg(msg)
                // The message is stored in the channel message list and also posted as a
                // chat-message event on the plugin bus.
                PluginBus.get().post(IGiftClient_onAddChannelChatMessage_EventArgs(msg))

                //自己关注了主播时记下主播ID,避免重复上报
                if (p.mSubscribeBroadcastInfo.fansUid != null && p.mSubscribeBroadcastInfo.fansUid == LoginUtil.getUid().toString()) {
                    val tIdolUid = p.mSubscribeBroadcastInfo.idolUid
                    if (tIdolUid != null) {
                        followedIdolUids.put(tIdolUid, true)
                    }
                }
            } else if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "Uid is not the same, no notify")
            }
        }
    }

    /**
     * 调用关注成功接口
     */
    override fun subscribeSuccessFeedBack(reqUid: String) {

        if (followedIdolUids.containsKey(reqUid) && followedIdolUids.get(reqUid) != null) {
            return //重复调用不要走流程
        }
        val req = OppoSubscribeBroadcastProtocol.PMobileSubscribeBroadcastReq()
        var idolUid = 0L
        var fansUid: Long = 0
        var idolNick: String? = "主播"
        var fansNick: String? = "用户"
        var nobelLevel = 0
        // The fan is always the logged-in user and the idol is the current top-mic holder; reqUid
        // only decides whether the request goes out.
        fansUid = LoginUtil.getUid()
        idolUid = ICoreManagerBase.getChannelLinkCore().currentTopMicId

        // Nothing is sent when no one holds the top mic (uid 0) or when reqUid names someone else;
        // for example, reqUid "55" with top mic 56 returns silently.
        if (idolUid != 0L && reqUid == idolUid.toString()) { //主播ID相同
            val idolUserInfo = ICoreManagerBase.getUserCore().getCacheUserInfoByUid(idolUid)
            val fansUserInfo = ICoreManagerBase.getUserCore().getCacheUserInfoByUid(fansUid)
            if (idolUserInfo != null) {
                idolNick = idolUserInfo.nickName
            }

            if (fansUserInfo != null) {
                fansNick = fansUserInfo.nickName
            }
            // Cached user info can carry a null nickname, so the defaults are restored after the
            // lookup as well as set before it.
            if (idolNick == null) {
                idolNick = "主播"
            }
            if (fansNick == null) {
                fansNick = "用户"
            }

            MLog.info(TAG, "[subscribeSuccessFeedBack] idolUid  = $idolUid;fansUid =$fansUid;idolNick =$idolNick;fansNick = $fansNick")
            req.idolUid = reqUid
            req.fansUid = fansUid.toString()
            req.fansNick = fansNick
            req.idolNick = idolNick
            // With the older noble type, a non-expired level wins, then a non-expired activity
            // type. With the newer type, NobleInfoBean.type counts only when it lies strictly
            // between 0 and getVulgarTag(). Otherwise the level stays 0.
            if (!(ICoreManagerBase.getCore(INNobleCore::class.java) as INNobleCore).isNewNobleType()) {
                if (!EntIdentity.isNobleOverDue() && EntIdentity.UserNobleInfo.level > 0) {
                    nobelLevel = EntIdentity.UserNobleInfo.level
                } else if (!EntIdentity.isNobleOverDue() && EntIdentity.UserNobleInfo.actNobleType > 0) {
                    nobelLevel = EntIdentity.UserNobleInfo.actNobleType
                }
            } else {
                val nobleInfo: NobleInfoBean? = (ICoreManagerBase.getCore(INNobleCore::class.java) as INNobleCore).getNobleInfoBean()

                if (nobleInfo != null && nobleInfo.type > 0 && nobleInfo.type < (ICoreManagerBase.getCore(INNobleCore::class.java) as INNobleCore).getVulgarTag()) {
                    nobelLevel = nobleInfo.type
                }
            }
            if ("$nobelLevel".isEmpty()) {
                req.nobellevel = ""
            } else {
                req.nobellevel = "$nobelLevel"
            }
            // source holds the app channel ID from the app metadata, and extInfo holds the medal
            // info from MedalCenter, the same field that onReceive parses when a broadcast
            // arrives.
            req.source = AppMetaDataUtil.getChannelID(context)

            req.extInfo = MedalCenter.getInstance().penetrateInfoV3()
            sendEntRequest(req)
        }
    }

    override fun clear() = followedIdolUids.clear()

    @BusEvent(sync = true)
    fun leaveCurrentChannel(busEventArgs: IChannelLinkClient_leaveCurrentChannel_EventArgs) {
        clear()
    }

    companion object {
        private const val TAG = "OppoSubscribeBroadcastCoreImpl"
    }
}

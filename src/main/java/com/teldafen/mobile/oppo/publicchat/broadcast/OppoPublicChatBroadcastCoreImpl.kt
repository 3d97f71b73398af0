/*
 * Turns channel-entry announcements into notice messages for the channel chat list, and sends the
 * current user's own entry request. Two inbound paths build EnterChannelMessage objects and pass
 * them to appendChannelMsg: onReceive handles protocol broadcasts that the event binder delivers,
 * and registerEntranceMsg maps EntranceMsg broadcasts. The outbound path, enterChannelTextRequest,
 * waits for profile info from OppoProfileSyner, appends a local copy of the user's own entry
 * message, then fills a PMobileEnterChannelReq and sends it. The constructor starts both inbound
 * paths, and the Disposable from registerEntranceMsg is not kept, so onEventUnBind stops only the
 * binder's subscriptions.
 */
package com.teldafen.mobile.oppo.publicchat.broadcast

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import com.teldafen.mobile.oppo.profile.OppoProfileSyner
import com.teldafen.mobile.oppo.profile.OppoThirdPartyUserInfo
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.event.EventCompat
import com.yy.ent.mobile.user.tag.domain.pb.mobile.nano.UserTagPro
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.events.IEntClient_onReceive_EventArgs
import com.yy.mobile.ui.publicchat.EnterChannelMessage
import com.yy.mobile.ui.publicchat.core.IPublicChatBroadcastCore
import com.yy.mobile.ui.publicchat.core.IPublicChatBroadcastCoreEx
import com.yy.mobile.util.AppMetaDataUtil
import com.yy.mobile.util.FP
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.TelephonyUtils
import com.yy.mobile.util.VersionUtil
import com.yy.mobile.util.log.MLog
import com.yymobile.core.AbstractBaseCore
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.cavalier.ITaskCore
import com.yymobile.core.channel.ChannelMessage
import com.yymobile.core.medal.MedalCenter
import com.yymobile.core.medal.PenetrateInfoEntry
import com.yymobile.core.statistic.IHiidoStatisticCore

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.disposables.EmptyDisposable

import org.json.JSONException
import org.json.JSONObject

@DartsRegister(dependent = IPublicChatBroadcastCore::class)
class OppoPublicChatBroadcastCoreImpl: AbstractBaseCore(), EventCompat, IPublicChatBroadcastCoreEx {
    companion object {
        private const val TAG = "OppoPublicChatBroadcastCoreImpl"
    }

    /**
     * Created lazily by onEventBind and then reused, so later rebinds use the same binder
     * instance.
     */
    private var mOppoPublicChatBroadcastCoreImplSniperEventBinder: `OppoPublicChatBroadcastCoreImpl$$EventBinder`? = null

    /**
     * Both inbound paths start here, so broadcasts are handled as soon as the instance exists.
     */
    init {
        MLog.info(TAG, "init")
        onEventBind()
        registerEntranceMsg()
    }

    override fun onEventBind() {
        super.onEventBind()
        // The binder is created only once; a repeat bindEvent while already bound does nothing
        // because the binder guards it with compareAndSet.
        if (mOppoPublicChatBroadcastCoreImplSniperEventBinder == null) {
            mOppoPublicChatBroadcastCoreImplSniperEventBinder = `OppoPublicChatBroadcastCoreImpl$$EventBinder`()
        }
        mOppoPublicChatBroadcastCoreImplSniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        // Does nothing if onEventBind never created a binder.
        mOppoPublicChatBroadcastCoreImplSniperEventBinder?.let {
            it.unBindEvent()
        }
    }


    /*
    * 接收入场公告
    * {
        "list":[
        {
            "uid":"10000",
            "ignore":"0或1",
            "nick":"nick",
            "extInfo":""
        }
    ]}
    * */

    @BusEvent
    fun onReceive(busEventArgs: IEntClient_onReceive_EventArgs) {
        val protocol = busEventArgs.protocol
        // Only protocols of the public-chat broadcast max type are handled; any other protocol
        // returns here.
        if (protocol.maxType != OppoPublicChatBroadcastProtocol.MsgMaxType.MAX_TYPE_PUBLICCHAT_BROADCAST) {
            return
        }

        // Only the enter-channel min type is acted on; other min types leave the when without
        // doing anything.
        when(protocol.minType) {
            OppoPublicChatBroadcastProtocol.MsgMinType.MIN_TYPE_ENTERCHANNEL_BROADCAST-> {
                val p = protocol as OppoPublicChatBroadcastProtocol.PMobileEnterChannelBroadCast
                // One JSONException ends the whole loop, but entries handled before it have
                // already been appended.
                try {
                    val jsonModel = p.jsonStr
                    val list = jsonModel.getJSONArray("list")
                    MLog.debug(TAG, "[onReceive] list = $list")
                    for (i in 0 until list.length()) {
                        val message = EnterChannelMessage();
                        message.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE
                        val info = list.getJSONObject(i)
                        // Entries flagged ignore=1 are skipped; a missing flag reads as 0 through
                        // optInt, so the entry is shown.
                        if (info.optInt("ignore") == 1)
                            continue
                        val uid = info.optLong("uid")
                        // The user's own entry is skipped here, because enterChannelTextRequest
                        // already appends a local copy of it.
                        if (uid == LoginUtil.getUid())
                            continue
                        message.text = "${info.optString("nick")}  来了"
                        message.nickname = info.optString("nick")
                        message.uid = info.optLong("uid")
                        val extInfo = info.optString("extInfo")
                        // extInfo is a JSON string nested inside the entry; a malformed one throws
                        // a JSONException that ends the loop.
                        if (!TextUtils.isEmpty(extInfo)) {
                            val extInfoJson = JSONObject(extInfo)
                            val tinyVideoData = extInfoJson.optString("TinyVideoData")
                            val mapInfo = MedalCenter.getInstance().parserEnterInfo(extInfoJson)
                            MedalCenter.getInstance().createMedalEntry(message, mapInfo)
                            // Set even when TinyVideoData is missing, in which case optString
                            // gives an empty string.
                            message.tailMap["fromTinyVideoEnter"] = tinyVideoData
                            if (MLog.isLogLevelAboveDebug()) {
                                MLog.debug(TAG, "tinyVideoData-->$tinyVideoData")
                            }
                            // The null fallback tells a missing "from" apart from a present one,
                            // so generateFrom and the tail entry run only when the key exists.
                            var from = extInfoJson.optString("from", null)
                            if (from != null) {
                                message.generateFrom(from)
                                message.tailMap["from"] = from
                            }

                            message.tailMap["hdid"] = extInfoJson.optString("hdid")
                        }

                        // Appended once for each entry that was not skipped, whether or not it
                        // carried extInfo.
                        ICoreManagerBase.getChannelLinkCore().appendChannelMsg(message)
                    }
                } catch (e: JSONException) {
                    MLog.error(TAG,e.message)
                }
            }
        }
    }

    /**
     * Calls the three-argument overload with a null text and empty tinyVideoInfo and from, and
     * drops the returned Disposable.
     */
    fun enterChannelRequest() {
        enterChannelTextRequest(null,"")
    }

    fun enterChannelTextRequest(text: String?, tinyVideoInfo: String?) {
        enterChannelTextRequest(text, tinyVideoInfo, "")
    }

    @SuppressLint("CheckResult")
    fun enterChannelTextRequest(text: String?, tinyVideoInfo: String?, from: String?): Disposable {
        MLog.debug(TAG, "[enterChannelTextRequest] text = $text, tinyVideoInfo = $tinyVideoInfo, from = $from")
        // When no user is logged in, nothing is built or sent and an empty Disposable is returned.
        if (!LoginUtil.isLogined()) {
            return EmptyDisposable.INSTANCE
        }

        // Uses profile info that is already synced at once; otherwise waits for the first
        // onSyncInfo emission, and if that stream completes without one, nothing is sent.
        val maybe = OppoProfileSyner.syncInfo?.let { info ->
            Maybe.just(info)
        } ?: OppoProfileSyner.onSyncInfo.firstElement()


        // The consumer runs on the main thread, where the message is appended and the request
        // sent.
        return  maybe.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<OppoThirdPartyUserInfo> {
                    override fun accept(t: OppoThirdPartyUserInfo) {
                        val req = OppoPublicChatBroadcastProtocol.PMobileEnterChannelReq()
                        try {
                            val nickName = t.nick
                            var extInfo = JSONObject()
                            val message = EnterChannelMessage();
                            message.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE
                            message.nickname = nickName
                            // With text, the message is formatNick followed by the text and
                            // carries a hidden tail marker; without text, it is the plain arrival
                            // line.
                            if (!TextUtils.isEmpty(text)) {
                                message.text = "${message.formatNick}$text"
                                message.tailMap["songchooseTail"] = "true" // 隐式字段方便甄别是点歌进入的消息
                            } else {
                                message.text = "$nickName  来了"
                            }
                            if (!TextUtils.isEmpty(from)) {
                                message.generateFrom(from!!)
                            }
                            val spannable = SpannableStringBuilder(message.text)
                            // The colour span covers the whole message text, from 0 to its length.
                            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#6DEAFF")), 0, message.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            message.spannable = spannable
                            message.uid = LoginUtil.getUid()
                            val enterEntry = PenetrateInfoEntry()

                            val userMedalInfo = ICoreManagerBase.getCore(ITaskCore::class.java).getCurrentUserMedalInfo()
                            // A medal id is set only when the user has at least one medal and a
                            // positive top-priority id; otherwise the entry keeps its defaults.
                            if (userMedalInfo != null && userMedalInfo.count > 0 && userMedalInfo.maxPriorityMedalId.toInt() > 0) {
                                enterEntry.userMedalWallMaxPriorityId = userMedalInfo.maxPriorityMedalId.toInt()
                            }
                            MedalCenter.getInstance().createMedalEntry(message, enterEntry)

                            // "from" goes both to the local message and into extInfo, which
                            // receivers read back in onReceive.
                            if (!TextUtils.isEmpty(from)) {
                                message.tailMap["from"] = from
                                extInfo.put("from", from)
                            }

                            // tinyVideoInfo is appended to the local message as raw text but sent
                            // inside extInfo as a parsed object.
                            if (!TextUtils.isEmpty(tinyVideoInfo)) {
                                message.tailMap["fromTinyVideoEnter"] = tinyVideoInfo
                                // tinyVideoInfo must be a JSON object string; if not, the
                                // exception skips the remaining fields and the request.
                                extInfo.put("TinyVideoData", org.json.JSONObject(tinyVideoInfo))
                            }

                            // The local message is appended before the request is filled, so a
                            // later exception still leaves it shown while no request goes out.
                            ICoreManagerBase.getChannelLinkCore().appendChannelMsg(message)
                            req.jsonStr.put("uid", LoginUtil.getUid())
                            req.jsonStr.put("nick", nickName)
                            // With a null text, put removes the key, so extInfo then has no "text"
                            // field.
                            extInfo.put("text", text)
                            MedalCenter.getInstance().enterPenetrateInfo(extInfo, enterEntry)
                            extInfo.put("hdid", ICoreManagerBase.getCore(IHiidoStatisticCore::class.java).hdid)
                            req.jsonStr.put("extInfo", extInfo)
                            req.jsonStr.put("mac", TelephonyUtils.getMac(context))
                            req.jsonStr.put("imei", TelephonyUtils.getImei(context))
                            req.jsonStr.put("source", AppMetaDataUtil.getChannelID(context))
                            req.jsonStr.put("version", VersionUtil.getLocalVer(context).versionNameWithoutSnapshot)
                            req.jsonStr.put("isIos", "0")
                            req.jsonStr.put("aid", (ICoreManagerBase.getChannelLinkCore()).currentTopMicId)
                        } catch (e: Exception) {
                            MLog.error(TAG,e.message)
                            // A partly filled request is not sent.
                            return
                        }

                        MLog.info(TAG, "enterChannelTextRequest send $req")
                        // Reached only when every field was filled without an exception.
                        sendEntRequest(req)
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, req.jsonStr.toString())
                        }
                    }
                })
    }


    /**
     * Maps each EntranceMsg broadcast to a notice message and appends it. Errors go to
     * RxUtils.errorConsumer, and an error ends this subscription, so no later broadcasts are
     * handled.
     */
    fun registerEntranceMsg() : Disposable {
        MLog.debug(TAG, "[registerEntranceMsg]")
        return registerBroadcast(UserTagPro.EntranceMsg::class.java)
                .map { info ->
                    val message = EnterChannelMessage()
                    message.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE
                    // A null nick is replaced by a fixed fallback name in the text, while nickname
                    // keeps the null.
                    message.text = "${if (info.nick == null) "YY新人" else info.nick}  来了"
                    message.nickname = info.nick
                    val infoMap = info.info
                    message.uid = StringUtils.safeParseLong(infoMap["uid"])
                    val medalWallMedalId = StringUtils.safeParseInt(infoMap["UserMedalWallKey"])
                    // The medal entry is built only when UserMedalWallKey parses to a positive id.
                    if (medalWallMedalId > 0) {
                        val enterEntry = PenetrateInfoEntry()
                        enterEntry.userMedalWallMaxPriorityId = medalWallMedalId
                        MedalCenter.getInstance().createMedalEntry(message, enterEntry)
                    }

                    val tinyVideoData = infoMap["TinyVideoData"]
                    // The tail entry is set only when TinyVideoData is non-empty, unlike
                    // onReceive, which always sets it.
                    if (!TextUtils.isEmpty(tinyVideoData)) {
                        message.tailMap["fromTinyVideoEnter"] = tinyVideoData
                    }
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "tinyVideoData-->$tinyVideoData")
                    }
                    val from = infoMap["from"]
                    if (!TextUtils.isEmpty(from)) {
                        message.generateFrom(from!!)
                        message.tailMap["from"] = from
                    }
                    // Tags are copied into a list only when present and non-empty; otherwise
                    // tagsList is left untouched.
                    if (!FP.empty(info.tags)) {
                        val tags = info.tags
                        message.tagsList = listOf(*tags)
                    }

                    // When the info map has no hdid, this stores null.
                    message.tailMap["hdid"] = infoMap["hdid"]
                    val spannable = SpannableStringBuilder(message.text)
                    spannable.setSpan(ForegroundColorSpan(Color.parseColor("#6DEAFF")), 0, message.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    message.spannable = spannable
                    MLog.debug(TAG, "[registerEntranceMsg] , tagsList = ${info.tags}")
                    return@map message
                }.subscribe(Consumer {
                    MLog.debug(TAG, "[registerEntranceMsg] appendChannelMsg")
                    // Runs on whatever thread emits the broadcast, because this chain has no
                    // observeOn.
                    ICoreManagerBase.getChannelLinkCore().appendChannelMsg(it)
                }, RxUtils.errorConsumer(TAG,"registerEntranceMsg error"))

    }
}

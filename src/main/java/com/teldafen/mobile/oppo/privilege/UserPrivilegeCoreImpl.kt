/*
 * Keeps the current user's privilege record and pushes it to listeners. Building the object
 * registers protocols, subscribes to two server broadcasts and, if already in a channel, starts a
 * query; a join-channel bus event repeats the query and also sends an HTTP grade request. A query
 * goes through a bridged action API, and a non-empty JSON reply is parsed with Gson into
 * mPrivilegeInfo and emitted on a BehaviorSubject. Broadcast payloads are parsed by type into
 * level-change or arrival info and posted on RxBus, while sendBarrage builds its request from the
 * current channel and the cached record.
 */
package com.teldafen.mobile.oppo.privilege

import android.annotation.SuppressLint

import com.google.gson.Gson
import com.teldafen.mobile.oppo.privilege.events.Oppo_JoinChannelSVGA_EventArgs
import com.teldafen.mobile.oppo.privilege.events.Oppo_LevelUpSVGA_EventArgs
import com.teldafen.mobile.oppo.privilege.info.JoinChannelSVGAInfo
import com.teldafen.mobile.oppo.privilege.info.LevelChangeSVGAInfo
import com.teldafen.mobile.oppo.privilege.utils.UserPrivilegeUtil
import com.teldafen.mobile.vivo.api.IUserPrivilegeCallback
import com.teldafen.mobile.vivo.api.YY2VVUserPrivilegeAction
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.http.RequestManager
import com.yy.mobile.http.ResponseErrorListener
import com.yy.mobile.http.ResponseListener
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.util.Base64Utils
import com.yy.mobile.util.FP
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelState

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

import kotlin.text.Charsets

import org.json.JSONObject

@DartsRegister(dependent = IUserPrivilegeCore::class, lazyLoad = false)
class UserPrivilegeCoreImpl : IUserPrivilegeCore {
    companion object {
        const val TAG = "UserPrivilegeCoreImpl"
    }

    /**
     * Last parsed record, null until a query succeeds; each successful parse replaces it whole,
     * and sendBarrage reads its fields, sending empty strings while it is null.
     */
    private var mPrivilegeInfo: UserPrivilegeInfo? = null
    /**
     * Replays the latest emitted record to each new subscriber; nothing is emitted before the
     * first successful parse and null is never emitted.
     */
    private var mBehavior: BehaviorSubject<UserPrivilegeInfo> = BehaviorSubject.create()

    /**
     * The query runs here only when already In_Channel; otherwise the join-channel event starts
     * it. This block runs before the binder init further down, since Kotlin runs initializers in
     * declaration order.
     */
    init {
        UserPrivilegeProtocol.registerProtocols()
        initRxBusBroadcast()
        if (ICoreManagerBase.getChannelLinkCore().channelState == ChannelState.In_Channel) {
            queryUserPrivilegeInfo()
        }
    }

    /**
     * May return null before any query succeeds or after a reply that Gson parsed to null.
     */
    override fun getUserPrivilegeInfo() = mPrivilegeInfo

    /**
     * Hands out the same subject instance on every call.
     */
    override fun subscribeUserPrivilegeInfo(): BehaviorSubject<UserPrivilegeInfo> {
        return mBehavior
    }

    /**
     * Reached through EventBinder.projectEventConsume once the binder is bound in the second init
     * block.
     */
    @BusEvent
    fun onJoinChannelSuccess(eventArgs: IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        MLog.info(TAG, "onJoinChannelSuccess=$eventArgs")
        queryUserPrivilegeInfo()
        requestUserPrivilege()
    }

    // Posts a sample level-up event two seconds later
    fun testUpgradeGif() {
        val lcInfo = LevelChangeSVGAInfo()
        lcInfo.vivoOpenId = "vivoOpenid"
        lcInfo.level = 3
        lcInfo.nickName = "nickname"
        lcInfo.svgaUrl = ""

        // The post is not tied to the query; it fires two seconds after the timer starts, whether
        // or not the reply has arrived.
        queryUserPrivilegeInfo()
        Observable.timer(2, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                RxBus.getDefault().post(Oppo_LevelUpSVGA_EventArgs(lcInfo))
            }
    }

    override fun requestUserPrivilege() {
        MLog.info(TAG, "requestUserPrivilege execute.")
        // Builds the URL by appending the fixed path to the configured base, so the base must not
        // end with a slash to avoid a doubled one.
        val url = UserPrivilegeUtil.getPrivilegeReqUrl() + "/v1/groom/getUserGrade"
        val params = UserPrivilegeUtil.getReqParams()
        // Both success and error replies are only logged; no state changes.
        RequestManager.instance().submitStringQueryRequest(url, params, ResponseListener<String> {
            MLog.info(TAG, "response success: it=$it")
        }, ResponseErrorListener{
            MLog.info(TAG, "errorListener: it=$it")
        }, false)
    }

    private fun queryUserPrivilegeInfo() {
        // Without the bridged action, nothing is queried and only a log line is written.
        val action = ApiBridge.getApi(YY2VVUserPrivilegeAction::class.java);
        if (action != null) {
            val vivoOpenid = LoginUtil.getUnionOpenId()
            MLog.info(TAG, "queryUserPrivilegeInfo $vivoOpenid")
            // A null open id is sent as an empty string rather than leaving the key out.
            val params = mutableMapOf(
                Pair("vivoOpenid", vivoOpenid ?: "")
            )
            action.queryUserInfo(BasicConfig.getInstance().appContext, params,
                object: IUserPrivilegeCallback {
                    override fun onSuccess(data: String?) {
                        MLog.info(TAG, "queryUserPrivilegeInfo onSuccess $data")
                        // Null or empty data leaves mPrivilegeInfo untouched and emits nothing.
                        if (FP.empty(data).not()) {
                            try {
                                val gson = Gson()
                                // If Gson yields null, the cached record is overwritten with null
                                // and nothing is emitted; if it throws, the assignment never
                                // happens and the old record stays.
                                mPrivilegeInfo = gson.fromJson(data, UserPrivilegeInfo::class.java)
                                if (mPrivilegeInfo != null) {
                                    // The field is a var, so it is read again with !! after the
                                    // null check.
                                    mBehavior.onNext(mPrivilegeInfo!!)
                                } else {
                                    MLog.info(TAG, "queryUserPrivilegeInfo mPrivilegeInfo empty")
                                }
                            } catch (t: Throwable) {
                                MLog.error(TAG, "parse json " + t.message)
                            }
                        }
                    }

                    override fun onFail(error: String?) {
                        MLog.info(TAG, "queryUserPrivilegeInfo onFail $error")
                    }
                }
            )
        } else {
            MLog.info(TAG, "queryUserPrivilegeInfo action empty!")
        }
    }

    override fun sendBarrage(color: String, message: String, callback: (Boolean?, String?) -> Unit) {
        val action = ApiBridge.getApi(YY2VVUserPrivilegeAction::class.java);
        // Without the action, the callback gets (false, null) at once; otherwise it gets (true,
        // data) or (false, error) from the action's callback.
        if (action != null) {
            val vivoOpenid = LoginUtil.getUnionOpenId()
            MLog.info(TAG, "sendBarrage $vivoOpenid")
            val channelInfo = ICoreManagerBase.getChannelLinkCore().currentChannelInfo
            // The message is sent as UTF-8 bytes in Base64 with NO_WRAP, so there are no line
            // breaks; for example "hi" becomes "aGk=". A missing level becomes "".
            val params = mutableMapOf(
                Pair("sid", channelInfo.topSid.toString()),
                Pair("cid", channelInfo.subSid.toString()),
                Pair("vivoOpenid", vivoOpenid ?: ""),
                Pair("nickName", mPrivilegeInfo?.nickName ?: ""),
                Pair("nickNameColor", mPrivilegeInfo?.nickNameColor ?: ""),
                Pair("level", mPrivilegeInfo?.level?.toString() ?: ""),
                Pair("color", color),
                Pair("message", Base64Utils.encodeToString(message.toByteArray(Charsets.UTF_8), Base64Utils.NO_WRAP))
            )
            action.sendBarrageReq(BasicConfig.getInstance().appContext, params,
                object: IUserPrivilegeCallback {
                    override fun onSuccess(data: String?) {
                        MLog.info(TAG, "sendBarrage onSuccess $data")
                        callback(true, data)
                    }

                    override fun onFail(error: String?) {
                        MLog.info(TAG, "sendBarrage onFail $error")
                        callback(false, error)
                    }
                }
            )
        } else {
            MLog.info(TAG, "sendBarrage action empty!")
            callback(false, null)
        }
    }

    /**
     * Both broadcast types feed the same parser; observeOn moves parsing and the RxBus posts onto
     * the main thread. The returned Disposables are not kept here.
     */
    @SuppressLint("CheckResult")
    private fun initRxBusBroadcast() {
        val core = ICoreManagerBase.getEntCore()
        core.registerBroadcast(UserPrivilegeProtocol.OppoUserNotifyBroadcast::class.java).observeOn(
            AndroidSchedulers.mainThread()).subscribe({
            MLog.info(TAG, "OppoUserNotifyBroadcast][success]$it")
            vivoUserNotifyBroadcastParser(it.message)
        }, {
            MLog.error(TAG, "OppoUserNotifyBroadcast]$it")
        })

        core.registerBroadcast(UserPrivilegeProtocol.OppoUserOnlyNotifyBroadcast::class.java).observeOn(
            AndroidSchedulers.mainThread()).subscribe({
            MLog.info(TAG, "OppoUserNotifyBroadcast][success]$it")
            vivoUserNotifyBroadcastParser(it.message)
        }, {
            MLog.error(TAG, "OppoUserNotifyBroadcast]$it")
        })
    }

    /**
     * Expects an object with "type" and "content", where content is itself a JSON string parsed a
     * second time. A missing required key throws a JSONException, which is caught below, so no
     * event is posted. Since content is read before the switch, even barrageBroadcast messages
     * need it.
     */
    private fun vivoUserNotifyBroadcastParser(json: String) {
        try {
            val meaasge = JSONObject(json)
            val content = meaasge.getString("content")
            when(meaasge.getString("type")) {
                "levelChange" -> {
                    val lcJson = JSONObject(content)
                    val lcInfo = LevelChangeSVGAInfo()
                    lcInfo.vivoOpenId = lcJson.getString("vivoOpenid")
                    lcInfo.level = lcJson.getInt("level")
                    // nickName and SVGAUrl arrive as Base64 text decoded to UTF-8, e.g. "aGk="
                    // gives "hi".
                    lcInfo.nickName = String(Base64Utils.decode(lcJson.getString("nickName"), Base64Utils.DEFAULT), Charset.forName("UTF-8"))
                    lcInfo.svgaUrl = String(Base64Utils.decode(lcJson.getString("SVGAUrl"), Base64Utils.DEFAULT), Charset.forName("UTF-8"))
                    // The level changed, so the record is fetched again before the animation event
                    // is posted.
                    queryUserPrivilegeInfo()
                    RxBus.getDefault().post(Oppo_LevelUpSVGA_EventArgs(lcInfo))
                }
                "userArrivalBroadcast" -> {
                    val jcJson = JSONObject(content)
                    val jcInfo = JoinChannelSVGAInfo()
                    jcInfo.sid = jcJson.getLong("sid")
                    jcInfo.cid = jcJson.getLong("cid")
                    jcInfo.vivoOpenId = jcJson.getString("vivoOpenid")
                    jcInfo.level = jcJson.getInt("level")
                    jcInfo.nickName = String(Base64Utils.decode(jcJson.getString("nickName"), Base64Utils.DEFAULT), Charset.forName("UTF-8"))
                    // The colors are optional and default to an empty string, unlike the other
                    // keys, which must be present.
                    jcInfo.levelColor = jcJson.optString("levelColor", "")
                    jcInfo.nickNameColor = jcJson.optString("nickNameColor", "")
                    jcInfo.svgaUrl = String(Base64Utils.decode(jcJson.getString("SVGAUrl"), Base64Utils.DEFAULT), Charset.forName("UTF-8"))
                    RxBus.getDefault().post(Oppo_JoinChannelSVGA_EventArgs(jcInfo))
                }
                "barrageBroadcast" -> {
                }
            }
        } catch (e: Exception) {
            MLog.error(TAG, "[dev][vivoUserNotifyBroadcastParser]$e")
        }
    }

    private var mUserPrivilegeCoreImplSniperEventBinder:UserPrivilegeCoreImpl.EventBinder? =null
    init{
        // The field is null at this point, so a fresh binder is always created during
        // construction.
        if(mUserPrivilegeCoreImplSniperEventBinder == null) {
            mUserPrivilegeCoreImplSniperEventBinder = UserPrivilegeCoreImpl.EventBinder()
        }
        mUserPrivilegeCoreImplSniperEventBinder?.bindEvent(this)
    }

    /**
     * Routes RxBus join-channel events to onJoinChannelSuccess on the bound target.
     */
    class EventBinder : EventProxy<UserPrivilegeCoreImpl>() {
        override fun bindEvent(target: UserPrivilegeCoreImpl) {
            // compareAndSet lets only the first bindEvent register; later calls change nothing, so
            // a second subscription is never added.
            if (invoke.compareAndSet(false, true)) {
                this.target = target
                mSniperDisposableList.add(
                    RxBus.getDefault()
                        .register(
                            IChannelLinkClient_onJoinChannelSuccess_EventArgs::class.java,
                            true
                        )
                        .subscribe(mProjectConsumer)
                )

            }
        }

        /**
         * Events arriving while invoke is false, or of any other type, are dropped, and the safe
         * cast skips a target that is not this class.
         */
        override fun projectEventConsume(event: Any) {
            if (invoke.get()) {
                if (event is IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
                    (target as? UserPrivilegeCoreImpl)?.onJoinChannelSuccess(event)
                }
            }
        }

    }
}

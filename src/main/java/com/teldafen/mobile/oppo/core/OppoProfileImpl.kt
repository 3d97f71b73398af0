/*
 * Extends ProfileImpl with three changes. Profile requests for uid 0 are dropped. Fans-number
 * queries carry the app package name, and only the latest query's reply is delivered. User-info
 * responses are parsed into OppoEntUserInfo, cached in mCachedInfoes and posted on RxBus. Any
 * other protocol falls through to the base onReceive.
 */
package com.teldafen.mobile.oppo.core

import com.teldafen.mobile.oppo.profile.OppoEntUserInfo
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IEntClient_onReceive_EventArgs
import com.yy.mobile.plugin.main.events.IProfileClient_onQueryFansNum_EventArgs
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs
import com.yy.mobile.util.log.MLog
import com.yy.mobile.yyprotocol.core.Uint32
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.profile.IProfileCore
import com.yymobile.core.profile.ProfileImpl
import com.yymobile.core.profile.ProfileProtocol

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

@DartsRegister(dependent = IProfileCore::class)
class OppoProfileImpl : ProfileImpl(), IProfileCore {

    companion object {
        private const val TAG = "OppoProfileImpl"
    }

    /**
     * Holds the subscription of the latest fans-number request. It is disposed before each new
     * request, so an earlier reply that is still pending is dropped and never posted.
     */
    private var disposable: Disposable? = null

    override fun requestProfile(uid: Long) {
        // uid 0 returns at once: no request is sent and no event is posted.
        if (0L == uid) return
        super.requestProfile(uid)
    }

    override fun queryFansNum(anchorId: Long) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "queryFansNum--anchorId=$anchorId")
        }
        ProfileProtocol.FansNumReq().apply {
            this.anchorId = Uint32.toUInt(anchorId)
            // The package name of the application context is added under the extend-info key
            // oppoPName.
            extendInfo["oppoPName"] = context.applicationContext.packageName
        }.also {
            disposable?.dispose()
            disposable = ICoreManagerBase.getEntCore()
                .sendAsSingle(
                    ProfileProtocol.FansNumRsp::class.java,
                    it
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ fansNumRsp ->
                    MLog.info(TAG, "queryFansNum ${fansNumRsp.count}")
                    // The response's result and count are narrowed to Int and anchorId to Long for
                    // the event.
                    RxBus.getDefault()
                        .post(
                            IProfileClient_onQueryFansNum_EventArgs(
                                fansNumRsp.result.toInt(),
                                fansNumRsp.anchorId.toLong(),
                                fansNumRsp.count.toInt()
                            )
                        )
                }, {
                    // On error only a log line is written, so listeners receive no fans-number
                    // event for this request.
                    MLog.error(TAG, it)
                })
        }
    }

    override fun onReceive(busEventArgs: IEntClient_onReceive_EventArgs) {
        val p = busEventArgs.protocol
        when {
            // Both maxType and minType must match before the cast to UserInfoRsp, so other
            // responses never reach the cast.
            p.maxType == ProfileProtocol.MsgMaxType.MOBENT_MAX && p.minType == ProfileProtocol.UserInfoRsp.sMinType -> {
                val userinfo = (p as ProfileProtocol.UserInfoRsp).userinfo
                val info = OppoEntUserInfo()
                // Missing or unparsable fields fall back to 0 or an empty string; for example age
                // "abc" gives 0.
                info.uid = userinfo["uid"]?.toLongOrNull() ?: 0
                info.age = userinfo["age"]?.toIntOrNull() ?: 0
                info.nick = userinfo["nick"] ?: ""
                // Only the exact string "1" marks the user as living; "true" or a missing value
                // gives 0.
                info.isLiving = if (userinfo["isliving"] == "1") 1 else 0
                info.roomIdLong = userinfo["long_roomid"]?.toLongOrNull() ?: 0
                info.topId = userinfo["topCid"]?.toLongOrNull() ?: 0
                info.subId = userinfo["subCid"]?.toLongOrNull() ?: 0
                info.sex = userinfo["sex"]?.toIntOrNull() ?: 0
                info.gender = info.sex
                info.sign = userinfo["sign"] ?: ""
                info.logo = userinfo["logo"] ?: ""
                info.grade = userinfo["userGrade"]?.toIntOrNull() ?: 0
                // userType is 1 only when isAnchor equals 1; any other value gives 0.
                info.userType = if (p.isAnchor.toInt() == 1) 1 else 0
                info.nickName = info.nick
                MLog.info(TAG, "ProfileImpl onRequestProfile info = $info")
                // The entry is keyed by the parsed uid, so a missing uid is cached under 0, and a
                // later reply for the same uid replaces the earlier entry.
                mCachedInfoes.put(info.uid, info)
                RxBus.getDefault().post(IProfileClient_onRequestProfile_EventArgs(info))
            }
            else -> super.onReceive(busEventArgs)
        }
    }


}

/*
 * Syncs the logged-in user's nick and avatar from an Oppo-side API into YY profile data, supplying
 * ProfileSyner with a puller, a transformer and YYProfilePusher. The puller reads a map from
 * YY2OPUserInfoAction and wraps it as OppoThirdPartyUserInfo. The transformer checks that the uid
 * matches the current login and stores the result in syncInfo. It then, on the main thread,
 * patches cached profile and user objects, posts RxBus events and emits on onSyncInfo. It returns
 * a YYWebDbUserInfo for the pusher. unInit clears syncInfo.
 */
package com.teldafen.mobile.oppo.profile

import com.teldafen.mobile.oppo.api.YY2OPUserInfoAction
import com.yy.mobile.RxBus
import com.yy.mobile.base.profile.ProfilePuller
import com.yy.mobile.base.profile.ProfilePusher
import com.yy.mobile.base.profile.ProfileSyner
import com.yy.mobile.base.profile.ProfileTransformer
import com.yy.mobile.base.profile.YYProfilePusher
import com.yy.mobile.base.profile.YYWebDbUserInfo
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.profile.EntUserInfo
import com.yymobile.core.profile.IProfileCore
import com.yymobile.core.user.IUserCore
import com.yymobile.core.user.UserInfo
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

object OppoProfileSyner : ProfileSyner<OppoThirdPartyUserInfo, YYWebDbUserInfo>() {
    private const val TAG = "OppoProfileSyner"
    /**
     * Written by transform on whatever thread calls it and read from elsewhere, so volatile keeps
     * the latest write visible.
     */
    @Volatile
    var syncInfo: OppoThirdPartyUserInfo? = null

    /**
     * A PublishSubject replays nothing, so late subscribers see only later syncs and must read
     * syncInfo for the current value.
     */
    private val onSyncInfoInner: PublishSubject<OppoThirdPartyUserInfo> =
        PublishSubject.create<OppoThirdPartyUserInfo>()

    /**
     * Exposed as a plain Observable so callers can subscribe but cannot push values.
     */
    val onSyncInfo: Observable<OppoThirdPartyUserInfo>
        get() = onSyncInfoInner

    override val puller: ProfilePuller<OppoThirdPartyUserInfo> = OppoInfoPuller()

    override val pusher: ProfilePusher<YYWebDbUserInfo> = YYProfilePusher()

    override val transformer: ProfileTransformer<OppoThirdPartyUserInfo, YYWebDbUserInfo> = OppoToYYTransform()

    /**
     * Drops the cached sync result before the base class tears down.
     */
    override fun unInit() {
        syncInfo = null
        super.unInit()
    }

    internal class OppoInfoPuller : ProfilePuller<OppoThirdPartyUserInfo> {
        override fun pullUserInfo(): Single<OppoThirdPartyUserInfo> {
            val uid = LoginUtil.getUid()
            if (uid <= 0) {
                return Single.error(Throwable("Can't sync vivo user info with uid = $uid"))
            }

            val action: YY2OPUserInfoAction? = ApiBridge.getApi(YY2OPUserInfoAction::class.java)
            if (action != null) {
                // The map is read when pullUserInfo is called, not when the returned Single is
                // subscribed.
                val userMap = action.getUserInfo()
                MLog.info(TAG, "pull oppo user info = $userMap")
                return Single.create { emitter ->
                    val yyUid = userMap.get("yyUid")?.toLong() ?: -1
                    val nick: String? = userMap.get("nick")
                    val avatar: String? = userMap.get("avatar")
                    if (yyUid != uid) {
                        emitter.onError(Throwable("Except pull uid = $uid, but yyUid = $yyUid"))
                    }
                    emitter.onSuccess(OppoThirdPartyUserInfo(yyUid, nick, avatar))
                }
            }
            // Reached when ApiBridge has no implementation of the action.
            return Single.error(Throwable("The interface YY2OPUserInfoAction has not been implemented."))
        }

    }

    private class OppoToYYTransform : ProfileTransformer<OppoThirdPartyUserInfo, YYWebDbUserInfo> {
        /**
         * Both cores are looked up once, when the transformer is created.
         */
        private val profileCore = ICoreManagerBase.getCore(IProfileCore::class.java)
        private val userCore = ICoreManagerBase.getUserCore()

        override fun transform(userInfo: OppoThirdPartyUserInfo): YYWebDbUserInfo {
            val uid = LoginUtil.getUid()
            // Example: with login uid 100 and pulled yyUid 200, or with login uid 0, this throws
            // instead of producing data.
            if (uid != userInfo.yyUid || uid <= 0) {
                throw IllegalStateException(
                    "Want to sync vivo user info with uid ${userInfo.yyUid} but current user uid is $uid"
                )
            }
            // Set before the main-thread broadcasts are scheduled, so it is readable even before
            // listeners are told.
            syncInfo = userInfo
            // transform returns right away; the broadcasts run later on the main thread.
            AndroidSchedulers.mainThread().scheduleDirect {
                broadcastEntUserInfo(userInfo)
                broadcastUserInfo(userInfo)
                onSyncInfoInner.onNext(userInfo)
            }
            // Only the uid, nick and avatar are carried over; the other two arguments are passed
            // as null.
            return YYWebDbUserInfo(userInfo.yyUid, userInfo.nick, null, null, userInfo.avatar)
        }

        private fun broadcastEntUserInfo(userInfo: OppoThirdPartyUserInfo) {
            // If no profile is cached for the uid, nothing is changed or posted.
            var entInfo: EntUserInfo? = profileCore.getCachedProfileInfo(userInfo.yyUid)
            entInfo?.let { info ->
                userInfo.nick?.let {
                    // A null nick leaves the cached name as it was.
                    info.nickName = it
                }
                if (info is OppoEntUserInfo) {
                    userInfo.nick?.let {
                        info.nick = it
                    }
                    userInfo.avatar?.let {
                        info.logo = it
                    }
                }
                RxBus.getDefault().post(IProfileClient_onRequestProfile_EventArgs(info))
            }

        }

        private fun broadcastUserInfo(userInfo: OppoThirdPartyUserInfo) {
            MLog.info(TAG, "broadcastUserInfo userInfo: $userInfo")
            // Same rule as for the profile: with no cached UserInfo, no event is posted.
            val yyUserInfo: UserInfo? = userCore.getCacheUserInfoByUid(userInfo.yyUid)
            yyUserInfo?.let {
                userInfo.nick?.let {
                    yyUserInfo.nickName = it
                }
                userInfo.avatar?.let {
                    yyUserInfo.iconUrl = it
                }
                // Here it is the cached yyUserInfo, already patched with the new nick and icon.
                it.run {
                    RxBus.getDefault().post(IUserClient_onRequestDetailUserInfo_EventArgs(userInfo.yyUid, this, false, null))
                }
            }

        }
    }
}

/*
 * Backs a user's profile card. initData reads the uid, icon and anchor flag from the card's
 * arguments, then starts the profile, user detail, fans and subscription queries. Profile and fans
 * replies arrive as shared RxBus events filtered by this uid, so their listeners are registered
 * before the requests go out. Subscription state comes from a subscribe core, and the weekly
 * contribution comes from the online audience list. mUid, isAnchor and hasSubscribe are used by
 * all these steps and by subscribe, unSubscribe and report, so those calls rely on initData having
 * run. Every subscription is held in one CompositeDisposable, which is cleared in onDestroy.
 */
package com.teldafen.mobile.oppo.personalcard

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import com.teldafen.mobile.oppo.core.IOppoSubscribeCore
import com.teldafen.mobile.oppo.onlineaudience.OppoOnlineAudienceModule
import com.teldafen.mobile.oppo.profile.OppoEntUserInfo
import com.teldafen.mobile.oppo.report.OppoReportModule
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.plugin.main.events.IProfileClient_onQueryFansNum_EventArgs
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.profile.EntUserInfo
import com.yymobile.core.profile.IProfileCore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject

/**
 * OPPO个人资料卡的presenter：取资料、粉丝数、周贡献和关注关系，处理关注与举报
 */
class OppoPersonalCardPresenter : MvpPresenter<IPersonalCardView>() {

    companion object {
        private const val TAG = "OppoPersonalCardPresenter"

        // The argument keys written by OppoPersonalCardComponent.newInstance.
        private const val KEY_UID = "personal_card_uid"
        private const val KEY_ICON = "personal_card_icon"
        private const val KEY_IS_ANCHOR = "personal_card_is_anchor"
        private const val KEY_FROM_TYPE = "personal_card_from_type"
        private const val KEY_IS_REPLAY = "personal_card_is_replay"

        /**
         * This byte is sent as the request's intention. requestSubscribe also compares it with
         * SUBSCRIBE to set hasSubscribe on success.
         */
        private const val SUBSCRIBE: Byte = 1
        private const val UN_SUBSCRIBE: Byte = 0

        /**
         * The anchor's nick and logo as json, handed to the OPPO side with a subscribe request;
         * "{}" when the profile is not cached yet.
         */
        @JvmStatic
        fun genUserExtendInfoJson(userInfo: EntUserInfo?): String {
            // A plain profile adds only its nick; the subclass checked below adds its logo as
            // well.
            val json = JSONObject()
            if (userInfo != null) {
                json.put(OppoEntUserInfo.USERINFO_NICK, nickOf(userInfo))
                if (userInfo is OppoEntUserInfo) {
                    json.put(OppoEntUserInfo.USERINFO_LOGO, userInfo.logo)
                }
            }
            return json.toString()
        }

        private fun nickOf(userInfo: EntUserInfo?): String {
            // The subclass's own nick is used when it is non-empty. Otherwise nickName is used,
            // and "" when the profile or its nickName is null.
            if (userInfo is OppoEntUserInfo && userInfo.nick.isNotEmpty()) {
                return userInfo.nick
            }
            return userInfo?.nickName ?: ""
        }
    }

    /**
     * mUid stays 0 and isAnchor stays false until initData receives arguments.
     */
    var mUid: Long = 0
    var isAnchor: Boolean = false
    var hasSubscribe: Boolean = false
    private var icon: String = ""

    private val disposables = CompositeDisposable()

    /**
     * The core is looked up on every access and may be null; each use goes through ?. so a missing
     * core just skips that step.
     */
    private val profileCore: IProfileCore?
        get() = ICoreManagerBase.getCore(IProfileCore::class.java)

    fun initData(arguments: Bundle?) {
        // With null arguments no field is set and no query starts.
        val args = arguments ?: return
        mUid = args.getLong(KEY_UID)
        icon = args.getString(KEY_ICON) ?: ""
        isAnchor = args.getBoolean(KEY_IS_ANCHOR)
        MLog.info(TAG, "initData: uid = $mUid, isAnchor = $isAnchor, fromType = ${args.getInt(KEY_FROM_TYPE)}, " +
                "isReplay = ${args.getBoolean(KEY_IS_REPLAY)}")
        loadProfile()
        listenUserDetail()
        if (isAnchor) {
            queryFansNum()
        }
        querySubscribeStatus()
    }

    /**
     * A cached profile fills the card at once; otherwise the card waits for the profile reply.
     */
    private fun loadProfile() {
        val cached = profileCore?.getCachedProfileInfo(mUid)
        if (cached != null) {
            view?.initView(cached, icon)
            return
        }
        // The listener is registered before requestProfile so that a fast reply is not missed.
        // firstElement takes the first reply for this uid and then ends the subscription, and
        // replies for other uids are filtered out.
        disposables.add(RxBus.getDefault().register(IProfileClient_onRequestProfile_EventArgs::class.java)
                .filter { it.info?.uid == mUid }
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view?.initView(it.info, icon) }, { MLog.error(TAG, "profile error = ${it.message}") }))
        profileCore?.requestProfile(mUid)
    }

    /**
     * The user core's detail info of this user, whenever it arrives while the card is open.
     */
    private fun listenUserDetail() {
        // Unlike the profile listener, this one keeps every matching event until it is disposed,
        // and it drops events that carry no info.
        disposables.add(RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs::class.java)
                .filter { it.userId == mUid && it.info != null }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view?.updateUserInfoDetail(mUid, it.info) }, { MLog.error(TAG, "user info error = ${it.message}") }))
    }

    private fun queryFansNum() {
        disposables.add(RxBus.getDefault().register(IProfileClient_onQueryFansNum_EventArgs::class.java)
                .filter { it.anchorId == mUid }
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A non-zero result leaves the fans count that is shown unchanged.
                    if (it.result == 0) {
                        view?.setFansCount(it.count)
                    }
                }, { MLog.error(TAG, "fans error = ${it.message}") }))
        profileCore?.queryFansNum(mUid)
    }

    private fun querySubscribeStatus() {
        // A guest, or the user's own card, has no subscription to show.
        if (!LoginUtil.isLogined() || LoginUtil.getUid() == mUid) {
            view?.updateSubscribeStatus(false)
            return
        }
        // Without the subscribe core the view is not told anything about the subscription.
        val core = ICoreManagerBase.getCore(IOppoSubscribeCore::class.java) ?: return
        // The reply map is keyed by uid as a string. A missing key or a false value counts as not
        // subscribed: with mUid 123, {"123": true} gives true and {} gives false.
        disposables.add(core.querySubscribeStatus(LoginUtil.getUid(), listOf(mUid))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ statusMap ->
                    hasSubscribe = statusMap[mUid.toString()] == true
                    view?.updateSubscribeStatus(hasSubscribe)
                }, { MLog.error(TAG, "querySubscribeStatus error = ${it.message}") }))
    }

    /**
     * 周贡献：the user's contribution as listed in the channel's online audience list, 0 when the
     * user is not listed.
     */
    fun requestWeeklyContribution() {
        // There is no observeOn here, so setWeeklyContribution runs on the thread that the
        // audience list emits on.
        disposables.add(OppoOnlineAudienceModule().requestAudienceList()
                .subscribe({ list ->
                    val item = list.firstOrNull { it.uid == mUid }
                    // A user missing from the list, or a null total, shows 0.
                    view?.setWeeklyContribution(item?.consumeTotal?.toLong() ?: 0L)
                }, { MLog.error(TAG, "requestWeeklyContribution error = ${it.message}") }))
    }

    fun subscribe() {
        requestSubscribe(SUBSCRIBE)
    }

    fun unSubscribe() {
        requestSubscribe(UN_SUBSCRIBE)
    }

    private fun requestSubscribe(intention: Byte) {
        val core = ICoreManagerBase.getCore(IOppoSubscribeCore::class.java) ?: return
        // No profile is requested here. An uncached profile sends an empty JSON object with the
        // request.
        val extendInfo = genUserExtendInfoJson(profileCore?.getCachedProfileInfo(mUid))
        disposables.add(core.requestSubscribe(intention, mUid, extendInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // On success the flag follows the intention that was sent, without asking the
                    // server again.
                    hasSubscribe = intention == SUBSCRIBE
                    view?.updateSubscribeStatus(hasSubscribe)
                    // The fans count changed with the subscription.
                    if (isAnchor) {
                        queryFansNum()
                    }
                }, {
                    MLog.error(TAG, "requestSubscribe error = ${it.message}")
                    // A failure leaves hasSubscribe as it was and toasts the error message, or an
                    // empty text when the message is null.
                    view?.toast(it.message ?: "")
                }))
    }

    /**
     * Anchors are reported with the screenshot and voice record; audiences with their recent
     * chat lines when they have any.
     */
    fun report(activity: FragmentActivity?) {
        val act = activity ?: return
        val reportModule = OppoReportModule(act)
        if (isAnchor) {
            reportModule.reportAnchor(mUid, nickOf(profileCore?.getCachedProfileInfo(mUid)))
        } else {
            // A detached view gives an empty list, so the plain audience report is used.
            val speaks: List<String> = view?.getRecentSpeaks().orEmpty()
            if (speaks.isEmpty()) {
                reportModule.reportNormalAudience(mUid)
            } else {
                reportModule.reportChatAudience(mUid, speaks)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing every pending listener and request here keeps late replies from reaching the
        // view after destruction.
        disposables.clear()
    }
}

/*
 * Overrides five channel-controller hooks from AbsChannelControllerCore with this module's own
 * handling, and each override returns true once its work is done. The hooks post a bus event, show
 * a personal card dialog, send a subscribe request, open the replay-leave screen, or query
 * subscribe status. The subscribe calls go through the IOppoSubscribeCore looked up from
 * ICoreManagerBase, and their results are not used here.
 */
package com.teldafen.mobile.oppo.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.support.v4.app.FragmentManager

import com.teldafen.mobile.oppo.eventargs.OP_OnShowBottomExpandFunctionsComponent_EventArgs
import com.teldafen.mobile.oppo.personalcard.OppoPersonalCardComponent
import com.teldafen.mobile.oppo.personalcard.OppoPersonalCardPresenter
import com.teldafen.mobile.oppo.replay.OppoMobileLiveReplayLeaveActivity
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.channel.core.AbsChannelControllerCore
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.ui.mobilelive.MobileLiveReplayLeaveActivity
import com.yy.mobile.ui.utils.NavigationUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.domain.DomainManager
import com.yymobile.core.profile.IProfileCore

@DartsRegister(dependent = AbsChannelControllerCore::class)
class OppoChannelControllerCoreImpl : AbsChannelControllerCore() {


    companion object {
        private const val TAG = "OppoChannelControllerCoreImpl"
    }

    /**
     * Only posts an empty event on RxBus for whichever listener handles it; nothing else is shown
     * from here.
     */
    override fun isInterceptShowSlideFunctionsComponent(): Boolean {
        RxBus.getDefault().post(OP_OnShowBottomExpandFunctionsComponent_EventArgs())
        return true
    }

    override fun isInterceptShowPersonalCard(
        uid: Long,
        isAnchor: Boolean,
        fromType: Int,
        fragmentManager: FragmentManager?,
        isReplay: Boolean,
        url: String
    ): Boolean {
        // The card is shown only while GlobalActivityManager reports a resumed activity; otherwise
        // nothing is shown and an error is logged. A null fragmentManager also shows nothing, but
        // without a log line. The url is passed through DomainManager.replaceDownhdLogoYyComDomain
        // before it reaches the card.
        if (GlobalActivityManager.isResumed()){
            fragmentManager?.also { manager ->
                OppoPersonalCardComponent.newInstance(uid, DomainManager.replaceDownhdLogoYyComDomain(url), isAnchor, fromType, isReplay).show(manager, "OppoPersonalCardComponent")
            }
        } else
            MLog.error(TAG,"Current activity is not in resume, wont show this.")
        return true
    }

    /**
     * Sends intention 1, which the interface documents as subscribe, with extend info built from
     * whatever profile is cached for uid. Both callbacks are empty, so success and failure are not
     * reported from here; the SuppressLint covers the discarded Disposable.
     */
    @SuppressLint("CheckResult")
    override fun isInterceptSubscribe(uid: Long): Boolean {
        val core = ICoreManagerBase.getCore(IProfileCore::class.java)
        val userInfo = core.getCachedProfileInfo(uid)
        ICoreManagerBase.getCore(IOppoSubscribeCore::class.java).requestSubscribe(1,uid,OppoPersonalCardPresenter.genUserExtendInfoJson(userInfo)).subscribe({

        },{

        })
        return true
    }

    override fun isInterceptToMobileLiveReplayLeaveActivity(context: Activity, info: Parcelable): Boolean {
        val intent = Intent(context, OppoMobileLiveReplayLeaveActivity::class.java)
        // The parcelable is stored under the key of MobileLiveReplayLeaveActivity, so the leave
        // screen reads the same extra key as the base screen.
        intent.putExtra(MobileLiveReplayLeaveActivity.MOBILE_LIVE_LEAVE_INFO_KEY, info)
        NavigationUtils.slideStartActivity(context, intent)
        return true
    }

    @SuppressLint("CheckResult")
    override fun isInterceptSecondVideoQuerySubscribe(uid: Long): Boolean {
        // The query runs only when logged in and both the own uid and the target uid are positive;
        // for example uid 0 skips it. It asks about a one-element list, and the reply is
        // discarded.
        if (LoginUtil.isLogined() && LoginUtil.getUid() > 0 && uid > 0)
            ICoreManagerBase.getCore(IOppoSubscribeCore::class.java).querySubscribeStatus(LoginUtil.getUid(), listOf(uid)).subscribe({},{})
        return true
    }

}

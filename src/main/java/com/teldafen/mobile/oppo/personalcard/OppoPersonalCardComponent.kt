/*
 * Shows a user's profile card as a dimmed, full-width dialog anchored to the bottom of the screen,
 * with subscribe, report and private-chat actions. The fragment passes its arguments to the
 * presenter once the view exists. The presenter then fills the card by calling back through the
 * view interface. The stage name is kept between the initial fill and later user-info updates, so
 * a name already found is never replaced. The subscribe and private-chat actions first run
 * checkStatus, which checks the activity, the network and the login.
 */
package com.teldafen.mobile.oppo.personalcard

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.dialog.OppoNoticeDialogFragment
import com.teldafen.mobile.oppo.profile.OppoEntUserInfo
import com.teldafen.mobile.oppo.utils.OppoComponentUtil
import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.image.CircleCompatImageView
import com.yy.mobile.mvp.MvpDialogFragment
import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore
import com.yy.mobile.ui.utils.ActivityCheckerUtils
import com.yy.mobile.ui.utils.clicks
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.util.NetworkUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.profile.EntUserInfo
import com.yymobile.core.user.IUserCore
import com.yymobile.core.user.UserInfo

/**
 * OPPO个人资料卡
 */
@DelegateBind(presenter = OppoPersonalCardPresenter::class)
class OppoPersonalCardComponent : MvpDialogFragment<OppoPersonalCardPresenter, IPersonalCardView>(),
        IPersonalCardView {

    /**
     * Set only by newInstance and not stored in the arguments bundle, so it must be assigned
     * before getRecentSpeaks is called or the lateinit access throws.
     */
    private lateinit var recentSpeaks : () -> List<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Frameless fullscreen base style; the window is then resized and positioned in
        // onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(true)
            // Transparent background lets the layout's own shape show; the content behind is
            // dimmed to 55%, and the window spans the full width while its height wraps the
            // content.
            window?.run {
                setWindowAnimations(R.style.DialogAnimation)
                setBackgroundDrawableResource(R.color.transparent)
                setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setDimAmount(0.55f)
                setGravity(Gravity.BOTTOM)
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.op_fragment_personal_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view is inflated because the presenter's callbacks use requireView(),
        // which throws if there is no view yet.
        presenter.initData(arguments)
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun initView(userInfo: EntUserInfo, icon: String) {
        // Stage name comes from the cached user's reserve1; it is null when the uid has no cache
        // entry.
        stageName = (ICoreManagerBase.getCore(IUserCore::class.java) as IUserCore)
                .getCacheUserInfoByUid(userInfo.uid)?.reserve1
        // Only an OppoEntUserInfo fills the card and wires the buttons; any other EntUserInfo
        // leaves the layout as inflated.
        if (userInfo is OppoEntUserInfo) {
            requireView().findViewById<CircleCompatImageView>(R.id.cciv_user_portrait).apply {
                // A non-empty icon argument takes priority over the profile logo; the default
                // portrait shows while loading and on error.
                Glide.with(this)
                        .load(if (!TextUtils.isEmpty(icon)) icon else userInfo.logo)
                        .apply(RequestOptions()
                                .placeholder(R.drawable.ic_default_portrait)
                                .error(R.drawable.ic_default_portrait))
                        .into(this)
            }

            // Name priority is stage name, then nick, then the default string; for example, a null
            // stage name and an empty nick give op_default_user_name.
            requireView().findViewById<TextView>(R.id.tv_user_name).text =
                    if (!stageName.isNullOrEmpty()) stageName else userInfo.nick.let {
                        if (it.isNotEmpty()) it else getString(R.string.op_default_user_name)
                    }

            // Anchors get the sex, signature and middle section; everyone else gets the weekly
            // contribution line.
            if (presenter.isAnchor) {
                initAnchorView(userInfo)
            } else {
                initAudienceView()
            }

            initSubscribeButton()
            initReportButton()
            initPrivateChatButton()
        }
    }

    private fun initAnchorView(userInfo: OppoEntUserInfo) {
        requireView().findViewById<RelativeLayout>(R.id.rl_anchor_middle).visibility = View.VISIBLE
        // A sex value of 0 shows the female icon, and any other value shows the male icon.
        requireView().findViewById<ImageView>(R.id.iv_user_sex).setImageResource(
                if (userInfo.sex == 0) R.drawable.ic_sex_female else R.drawable.ic_sex_male)
        requireView().findViewById<RelativeLayout>(R.id.rl_anchor_middle).visibility = View.VISIBLE
        // An empty signature leaves the layout's default text in place.
        userInfo.sign.let {
            if (it.isNotEmpty()) requireView().findViewById<TextView>(R.id.tv_signature).text = userInfo.sign
        }
    }

    private fun initAudienceView() {
        requireView().findViewById<TextView>(R.id.tv_weekly_contribution).visibility = View.VISIBLE
        // The result arrives later through setWeeklyContribution.
        presenter.requestWeeklyContribution()
    }

    @SuppressLint("CheckResult")
    private fun initSubscribeButton() {
        // Throttled clicks; the returned subscription is not kept, hence the CheckResult
        // suppression.
        requireView().findViewById<TextView>(R.id.tv_subscribe).clicks(withThrottle = true).subscribe {
            // When any check fails, the card closes without changing the subscription;
            // checkNetwork may already have shown a toast.
            if (checkStatus()) {
                dismissAllowingStateLoss()
                return@subscribe
            }

            // Unsubscribing needs confirmation, and unSubscribe runs only from the positive
            // button; no dialog appears if fragmentManager is null.
            if (presenter.hasSubscribe) {
                fragmentManager?.run {
                    OppoNoticeDialogFragment.newInstance(
                            title = getString(R.string.op_confirm_no_longer_subscribe),
                            positiveButtonText = getString(R.string.op_no_longer_subscribe),
                            onPositiveButtonClick = { presenter.unSubscribe() },
                            negativeButtonText = getString(R.string.cancel))
                            .show(this, "VivoNoticeDialogFragment")
                }
            } else {
                presenter.subscribe()
            }
        }
    }

    private fun initReportButton() {
        // Report skips checkStatus; the card closes before the presenter handles the report with
        // the activity.
        requireView().findViewById<TextView>(R.id.tv_report).setOnClickListener {
            MLog.info(TAG, "report operation, uid = ${presenter.mUid}")
            dismissAllowingStateLoss()
            presenter.report(activity)
        }
    }

    private fun initPrivateChatButton() {
        requireView().findViewById<TextView>(R.id.tv_private_chat).setOnClickListener {
            MLog.info(TAG, "private chat operation, uid = ${presenter.mUid}")
            // The card closes before the checks, so it is gone even when a check fails.
            dismissAllowingStateLoss()
            if (checkStatus()) {
                return@setOnClickListener
            }
            val chatClickListener = (ICoreManagerBase.getCore(IPrivateChatCore::class.java) as IPrivateChatCore).getChatClickListener()
            // A registered chat listener that returns true consumes the click; otherwise the
            // built-in private chat component is shown for this uid.
            if (chatClickListener?.onPrivateChatClick() == true) {
                return@setOnClickListener
            }
            OppoComponentUtil.showPrivateChatComponent(fragmentManager, presenter.mUid)
        }
    }

    override fun updateUserInfoDetail(uid: Long, userInfo: UserInfo) {
        // Fills the name only when no stage name was found earlier, and changes the text only if
        // the new reserve1 is non-empty.
        if (TextUtils.isEmpty(stageName)) {
            stageName = userInfo.reserve1
            if (!TextUtils.isEmpty(stageName)) {
                requireView().findViewById<TextView>(R.id.tv_user_name).text = stageName
            }
        }
    }

    override fun setFansCount(fansCount: Int) {
        // Fans count is shown only on the anchor layout.
        if (presenter.isAnchor) {
            requireView().findViewById<TextView>(R.id.tv_fans_count).text = String.format(getString(R.string.op_fans_number_format), fansCount)
        }
    }

    override fun setWeeklyContribution(count: Long) {
        requireView().findViewById<TextView>(R.id.tv_weekly_contribution).text =
                if (count >= 10000) {
                    String.format(getString(R.string.op_weekly_attribution_with_unit_format),
                            (count - count % 100) / 10000.0f)
                } else {
                    String.format(getString(R.string.op_weekly_attribution_format), count)
                }
    }

    override fun updateSubscribeStatus(hasSubscribed: Boolean) {
        requireView().findViewById<TextView>(R.id.tv_subscribe).run {
            // Swaps text, color and background together so the button always matches the current
            // subscription state.
            if (hasSubscribed) {
                text = getString(R.string.op_has_subscribed)
                setTextColor(resources.getColor(R.color.op_has_subscribed))
                setBackgroundResource(R.drawable.op_shape_has_subscribed_button_bg)
            } else {
                text = getString(R.string.op_subscribe)
                setTextColor(resources.getColor(R.color.white))
                setBackgroundResource(R.drawable.op_shape_subscribe_button_bg)
            }
        }
    }

    override fun toast(stringResId: Int) {
        SingleToastUtil.showToast(stringResId)
    }

    override fun toast(message: String) {
        SingleToastUtil.showToast(message)
    }

    override fun getRecentSpeaks(): List<String> = recentSpeaks.invoke()

    private fun checkNetwork(): Boolean {
        // Returns false and shows a toast when the network is unavailable.
        return if (!NetworkUtils.isNetworkStrictlyAvailable(activity)) {
            toast(R.string.str_network_not_capable)
            false
        } else {
            true
        }
    }

    /**
     * Returns true when something is wrong. Short-circuit order means the network toast appears
     * only for a valid activity, and the login check runs only when the network is available.
     */
    fun checkStatus(): Boolean {
        return !ActivityCheckerUtils.isActivityValid(activity) || !checkNetwork() || !LoginUtil.checkLoginStatus(activity)
    }

    /**
     * An IllegalStateException from showing is logged and swallowed, so the card simply does not
     * appear.
     */
    override fun show(manager: FragmentManager?, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            MLog.error(TAG, "error = " + e.message)
        }
    }

    /**
     * Shared between initView and updateUserInfoDetail; null or empty means no stage name has been
     * found yet.
     */
    private var stageName: String? = null

    companion object {

        const val TAG = "OppoPersonalCardComponent"

        /**
         * @param uid 被点击用户的uid
         * @param icon 用户头像
         * @param isAnchor 点击用户的身份是否为主播
         * @param fromType 点击来源
         * @param isReplay 是否为回放
         * @param getRecentSpeaks 获取最近发言
         * @return OppoPersonalCardComponent
         */
        fun newInstance(uid: Long, icon: String, isAnchor: Boolean, fromType: Int, isReplay: Boolean = false,
                        getRecentSpeaks: () -> List<String> = { emptyList() }): OppoPersonalCardComponent {
            val fragment = OppoPersonalCardComponent()
            MLog.info(TAG, "uid = $uid, isAnchor = $isAnchor, fromType = $fromType")
            // These keys form the bundle handed to presenter.initData in onViewCreated.
            fragment.arguments = Bundle().apply {
                putLong("personal_card_uid", uid)
                putString("personal_card_icon", icon)
                putBoolean("personal_card_is_anchor", isAnchor)
                putInt("personal_card_from_type", fromType)
                putBoolean("personal_card_is_replay", isReplay)
            }
            fragment.recentSpeaks = getRecentSpeaks
            return fragment
        }
    }
}

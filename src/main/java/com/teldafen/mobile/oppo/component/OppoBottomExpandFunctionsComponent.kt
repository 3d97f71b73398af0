/*
 * Shows a bottom panel holding a horizontal row of action buttons (private chat, report, feedback,
 * clear screen) that slides in and out over its parent view. onCreate fetches the core services.
 * onCreateView inflates the layout, finds the views, builds the slide animations and fills the
 * list once. onViewCreated then binds the event binder, which forwards bus events to the annotated
 * handlers that show the panel, retry the one-time list build, track the private-chat red dot and
 * react to login results. The visibility of emptyBgView serves as the shown/hidden state, and
 * onDestroyView and onDestroy release animations, subscriptions and pending timers.
 */
package com.teldafen.mobile.oppo.component

import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView

import com.duowan.mobile.entlive.events.IChannelLinkClient_onCurrentChannelOneChat_EventArgs
import com.duowan.mobile.entlive.events.IPluginCenterClient_onGetPlugs_EventArgs
import com.duowan.mobile.entlive.events.IPrivateChatClient_updateUnReadMessageCount_EventArgs
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.eventargs.OP_OnShowBottomExpandFunctionsComponent_EventArgs
import com.teldafen.mobile.oppo.report.OppoReportModule
import com.teldafen.mobile.oppo.utils.OppoComponentUtil
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.basicfunction.ActionConfig
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginFail_EventArgs
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs
import com.yy.mobile.plugin.main.events.IBenchClient_showNewLoginDialog_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs
import com.yy.mobile.ui.basicchanneltemplate.Temp
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.ui.basicfunction.ActionInfo
import com.yy.mobile.ui.basicfunction.bench.ICompeteBenchBehavior
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore
import com.yy.mobile.ui.utils.FpsStatUtil.FPSCalStatHelper
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi
import com.yy.mobile.ylink.bridge.coreapi.BasicFunctionApi
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.basechannel.IChannelLinkCore
import com.yymobile.core.livepush.ILivePushCore
import com.yymobile.core.statistic.IHiidoStatisticCore

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Acts as its own click listener only for the backdrop view; the cancel button gets a separate
 * listener in assignViews.
 */
open class OppoBottomExpandFunctionsComponent : Component<MvpPresenter<MvpView>, MvpView>(), View.OnClickListener {
    companion object {
        const val TAG = "OppoBottomExpandFunctionsComponent"
    }

    /**
     * Written in updateUnReadMessageCount and read in onBindViewHolder. The refresh that reads it
     * is posted to the UI thread, and the copy-on-write list lets reads iterate while a write
     * happens on another thread.
     */
    protected var showRedDotList: MutableList<String> = CopyOnWriteArrayList()

    /**
     * Action entries in display order. buildBasicFunctionDataList rebuilds it from scratch,
     * FunctionAdapter reads it, and the adapter's cell width depends on its size.
     */
    protected var basicFunctionList: MutableList<ActionInfo> = ArrayList()

    private var mRootView: View? = null

    /**
     * Backdrop behind the panel. Tapping it hides the panel, and show and hide both check its
     * visibility before acting: VISIBLE while shown, INVISIBLE while hidden.
     */
    private var emptyBgView: View? = null
    private var mShowAnimation: TranslateAnimation? = null
    private var mHideAnimation: TranslateAnimation? = null

    private var channelLinkCore: IChannelLinkCore? = null
    private var basicFunctionCore: IBasicFunctionCore? = null
    private var mFunctionOptionGrid: RecyclerView? = null
    var mBasicFunctionAdapter: FunctionAdapter? = null

    private var mLoginHide = false

    private var iCompeteBenchBehavior: ICompeteBenchBehavior? = null

    /**
     * 不使用CD管理，自主管理释放
     */
    private val mDisposableList = CompositeDisposable()
    /**
     * Guards initBasicFunctionListView so the list is built once per view. The first build sets it
     * to true; onCreateView and onDestroyView reset it to false. Until the view is recreated,
     * later calls from bus handlers are therefore no-ops.
     */
    val hasInitBasicFunctionListView = AtomicBoolean(false)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Several later handlers read both cores with !!, so events must not arrive before
        // onCreate. The binder is bound in onViewCreated, which comes later.
        basicFunctionCore = ICoreManagerBase.getCore(IBasicFunctionCore::class.java)
        channelLinkCore = ICoreManagerBase.getChannelLinkCore()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the root's own layout_ attributes are not resolved against
        // container.
        mRootView = inflater.inflate(R.layout.op_bottom_expand_function_component, null)
        // Reset before building, so a recreated view gets a fresh adapter attached to its new
        // RecyclerView instead of being skipped by the guard.
        hasInitBasicFunctionListView.set(false)
        MLog.debug(TAG, "onCreateView：start")
        // Order matters. assignViews sets mFunctionOptionGrid and emptyBgView, which the list
        // setup and show/hide need. initSwipeAnim must run before the first show, because show
        // dereferences mShowAnimation with !!.
        assignViews()
        initSwipeAnim()
        initBasicFunctionListView()

        MLog.debug(TAG, "onCreateView：end")
        return mRootView
    }

    private fun initBasicFunctionListView() {
        // Only the caller that flips the flag builds the data and attaches a new adapter. If the
        // list view was not found, the safe calls leave it without layout manager or adapter.
        if (hasInitBasicFunctionListView.compareAndSet(false, true)) {
            buildBasicFunctionDataList()
            mBasicFunctionAdapter = FunctionAdapter()
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            mFunctionOptionGrid?.layoutManager = layoutManager
            mFunctionOptionGrid?.adapter = mBasicFunctionAdapter
        }
    }

    private fun assignViews() {
        emptyBgView = mRootView!!.findViewById(R.id.disappear_empty_view)
        emptyBgView!!.setOnClickListener(this)
        mFunctionOptionGrid = mRootView!!.findViewById(R.id.vv_function_menus_list)

        // The cancel view may be absent from the layout; when present, it hides the panel the same
        // way a backdrop tap does.
        val tvCancel: View? = mRootView!!.findViewById<View>(R.id.tv_cancel)
        tvCancel?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onHideFunctionsComponent()
            }
        })
    }

    private fun initSwipeAnim() {
        // Both animations move the animated view vertically by a fraction of its own height over
        // 300 ms. Hide goes from 0 to 1, sliding down by its full height; show goes from 1 to 0,
        // sliding up into place. They run on mRootView's parent, so "self" refers to that parent.
        mHideAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF,
            0F, Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 1F
        )
        mHideAnimation!!.setDuration(300L)
        mShowAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF,
            0F, Animation.RELATIVE_TO_SELF, 1F, Animation.RELATIVE_TO_SELF, 0F
        )
        mShowAnimation!!.setDuration(300L)
    }

    @BusEvent
    public fun showNewLoginDialog(busEventArgs: IBenchClient_showNewLoginDialog_EventArgs) {
        // Acts only for a logged-out user. It shows the login dialog when the fragment API is
        // available. If a bench behavior is held, it also hides that behavior's popup, sets
        // mLoginHide and drops the reference, so this part runs only once.
        if (!LoginUtil.isLogined()) {
            if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(BaseFragmentApi::class.java) != null) {
                val api = CoreApiManager.getInstance().getApi(BaseFragmentApi::class.java)
                api!!.showLoginDialog(activity)
            }
            if (iCompeteBenchBehavior != null) {
                mLoginHide = true
                if (iCompeteBenchBehavior != null) {
                    iCompeteBenchBehavior!!.hideBenchPopupComponent()
                }
                iCompeteBenchBehavior = null
            }
        }
    }

    /**
     * Forwards the bus event to the private overload, which holds the guard logic.
     */
    @BusEvent(sync = true)
    public fun onShowBottomExpandFunctionsComponent(eventArgs: OP_OnShowBottomExpandFunctionsComponent_EventArgs) {
        onShowBottomExpandFunctionsComponent()
    }

    private fun onShowBottomExpandFunctionsComponent() {
        // Shows only when the root is attached to a parent and the backdrop is INVISIBLE, meaning
        // the panel is currently hidden. Repeated show events while it is visible fall through.
        if (mRootView != null && mRootView!!.parent != null && emptyBgView != null && emptyBgView!!.visibility == View.INVISIBLE) {
            MLog.debug(TAG, "onShowBottomExpandFunctionsComponent")
            val parent = mRootView!!.parent as ViewGroup
            // The listener is replaced on each show. It brackets the slide-in with an FPS
            // measurement on the parent, started when the animation starts and ended when it ends.
            mShowAnimation!!.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    FPSCalStatHelper.startCalFPS("lsm", parent)
                }

                override fun onAnimationEnd(animation: Animation) {
                    FPSCalStatHelper.endCalFPS("lsm")
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            // The animation starts and the parent is made visible in the same step, so the slide
            // begins one full parent height below its resting place.
            parent.startAnimation(mShowAnimation)
            parent.visibility = View.VISIBLE
            // For a logged-in user, the live push list is requested with their uid.
            if (LoginUtil.isLogined()) {
                (ICoreManagerBase.getCore(ILivePushCore::class.java)).onLivePushList(LoginUtil.getUid(), 0, 0)
            }
            if (emptyBgView != null) {
                // Setting the backdrop to VISIBLE marks the panel as shown, which enables
                // onHideFunctionsComponent and blocks further shows.
                emptyBgView!!.setVisibility(View.VISIBLE)
            }
        }
    }

    protected open fun onHideFunctionsComponent() {
        // Mirror of the show guard: acts only while the backdrop is VISIBLE. The parent is set to
        // GONE right after the slide-out starts, and the backdrop returns to INVISIBLE, which the
        // show guard requires before it runs again. Overrides must keep that flip.
        if (mRootView != null && mRootView!!.parent != null && emptyBgView != null && emptyBgView!!.visibility == View.VISIBLE) {
            MLog.info(TAG, "onHideFunctionsComponent")
            (mRootView!!.parent as ViewGroup).startAnimation(mHideAnimation)
            (mRootView!!.parent as ViewGroup).visibility = View.GONE
            emptyBgView!!.visibility = View.INVISIBLE
        }
    }

    override fun onClick(v: View) {
        // Only the backdrop is handled here; any other view passed in is ignored.
        if (v === emptyBgView) {
            onHideFunctionsComponent()
        }
    }

    private fun isSupportedTemplate(): Boolean {
        return Temp.getCurrentBussinessId() == "entertainment"
    }

    /**
     * Picks the chat partner from the last one-to-one channel message: whichever side is not the
     * current user, checking formUid first. Example: with self 100, formUid 100 and toUid 200 give
     * 200; if both are 100, the target stays 0. In the entertainment template, the current top mic
     * id replaces that choice. A logged-out user gets the login dialog instead, and only when the
     * activity is valid and the fragment API exists.
     */
    protected open fun privateChat() {
        if (isLogined()) {
            val lastChannelOneChat0neMessage =
                (ICoreManagerBase.getCore(IPrivateChatCore::class.java)).getLastChannelOneChat0neMessage()
            var toUid = 0L
            if (lastChannelOneChat0neMessage != null) {
                if (lastChannelOneChat0neMessage.formUid != LoginUtil.getUid()) {
                    toUid = lastChannelOneChat0neMessage.formUid
                } else if (lastChannelOneChat0neMessage.toUid != LoginUtil.getUid()) {
                    toUid = lastChannelOneChat0neMessage.toUid
                }
            }
            if (isSupportedTemplate()) {
                MLog.info(TAG, "privateChat: current is In Entertainment")
                toUid = ICoreManagerBase.getChannelLinkCore().currentTopMicId.toLong()
            }

            // The statistic is sent after the chat component is shown, and only on the logged-in
            // path.
            OppoComponentUtil.showPrivateChatComponent(fragmentManager, toUid)
            (ICoreManagerBase.getCore(IHiidoStatisticCore::class.java)).sendEventStatistic(
                LoginUtil.getUid(),
                "51032",
                "0010"
            )
        } else {
            if (checkActivityValid() && CoreApiManager.getInstance() != null && CoreApiManager.getInstance()
                    .getApi(BaseFragmentApi::class.java) != null
            ) {
                val api = CoreApiManager.getInstance().getApi(BaseFragmentApi::class.java)
                api!!.showLoginDialog(activity)
            }
        }
    }

    protected open fun buildBasicFunctionDataList() {
        // Cleared first so a rebuild never duplicates entries; the add order below fixes the
        // on-screen order.
        basicFunctionList.clear()

        val privateChatInfo = ActionInfo().apply {
            actionTag = ActionConfig.ActionTag.PRIVATECHAT.getTagName()
            actionIconResId = R.drawable.ic_bottom_expand_private_chat
            actionName = "私聊"
            actionClickListener = object : ActionInfo.ActionClickListener {
                override fun onClick() {
                    // Hides the panel and resets the unread count before opening the chat.
                    onHideFunctionsComponent()
                    (ICoreManagerBase.getCore(IPrivateChatCore::class.java)).resetUnReadMessageCount()
                    privateChat()
                }
            }
        }
        basicFunctionList.add(privateChatInfo)

        val reportInfo = ActionInfo().apply {
            actionTag = ActionConfig.ActionTag.REPORT.getTagName()
            actionIconResId = R.drawable.ic_bottom_expand_report
            actionName = "举报"
            actionClickListener = object : ActionInfo.ActionClickListener {
                override fun onClick() {
                    // The anchor uid arrives through a subscription. The report module is created
                    // only when that subscription delivers a uid, and a failure is only logged.
                    // The panel is hidden right away, without waiting for the result.
                    ICoreManagerBase.getChannelLinkCore().currentAnchorUid.subscribe(Consumer {
                        val reportModule = OppoReportModule(activity, 1)
                        reportModule.reportAnchor(it)
                    }, Consumer {
                        MLog.error(TAG, "get anchor uid error : ${it.message}")
                    })
                    onHideFunctionsComponent()
                }
            }
        }
        basicFunctionList.add(reportInfo)

        val feedbackInfo = ActionInfo().apply {
            actionTag = ActionConfig.ActionTag.FEEDBACK.getTagName()
            actionIconResId = R.drawable.ic_bottom_expand_service
            actionName = "反馈"
            actionClickListener = object : ActionInfo.ActionClickListener {
                override fun onClick() {
                    onHideFunctionsComponent()
                    // The panel is hidden before the login check, so a logged-out tap closes it
                    // and stops without navigating.
                    if (!LoginUtil.checkLoginStatus(context)) {
                        return
                    }
                    //ARouter直接跳转
                    ARouter.getInstance().build(Uri.parse("/PersonalCenter/Feed_Back")).navigation(context)
                }
            }
        }
        basicFunctionList.add(feedbackInfo)

        val clearInfo = ActionInfo().apply {
            actionTag = ActionConfig.ActionTag.HIDE_ELEMENTS.getTagName()
            actionIconResId = R.drawable.ic_bottom_expand_clear
            actionName = "清屏"
            actionClickListener = object : ActionInfo.ActionClickListener {
                override fun onClick() {
                    (ICoreManagerBase.getCore(IHiidoStatisticCore::class.java)).sendEventStatistic_Channel(
                        LoginUtil.getUid(),
                        "51001",
                        "0057"
                    )
                    onHideFunctionsComponent()
                    // basicFunctionCore is set in onCreate. The statistic is sent and the panel
                    // hidden before the screen elements are hidden.
                    basicFunctionCore!!.hideScreenElementsView()
                }
            }
        }
        basicFunctionList.add(clearInfo)
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    fun onGetPlugs(busEventArgs: IPluginCenterClient_onGetPlugs_EventArgs) {
        // Retries the list build. Because of hasInitBasicFunctionListView, it has an effect only
        // if the list was not built yet for the current view.
        initBasicFunctionListView()
    }


    @BusEvent(sync = true)
    fun onLoginSucceed(busEventArgs: IAuthClient_onLoginSucceed_EventArgs) {
        onLoginSucceed(busEventArgs.uid)
    }

    private fun onLoginSucceed(uid: Long) {
        // Acts only while the pending flag is set: it opens the chat activity for the current
        // channel's topASid and subSid, then clears the flag so the jump happens once. onLoginFail
        // clears the flag as well, so a failed login drops the pending jump.
        if (basicFunctionCore!!.getFlyTicketTrans()) {
            CoreApiManager.getInstance()
                .getApi(BasicFunctionApi::class.java)!!.toMyChatActivity(
                activity,
                true,
                channelLinkCore!!.getCurrentChannelInfo().topASid,
                channelLinkCore!!.getCurrentChannelInfo().subSid
            )
            basicFunctionCore!!.setFlyTicketTrans(false)
        }
    }


    @BusEvent(sync = true)
    public fun onLoginFail(busEventArgs: IAuthClient_onLoginFail_EventArgs) {
        basicFunctionCore!!.setFlyTicketTrans(false)
    }


    @BusEvent(sync = true)
    public fun onCurrentChannelOneChat(busEventArgs: IChannelLinkClient_onCurrentChannelOneChat_EventArgs) {
        val et = busEventArgs.et
        // et must be non-null here, since the !! throws otherwise. The list build below runs only
        // for logged-in users and is subject to the same once-per-view guard.
        MLog.info(TAG, "[onCurrentChannelOneChat] et = " + et!!)

        if (LoginUtil.isLogined()) {
            // TODO 为什么这个时间点，需要重新做一次初始化？？？为什么要在这个时间做？？？
            initBasicFunctionListView()
        }
    }

    @BusEvent(sync = true)
    public fun leaveCurrentChannel(busEventArgs: IChannelLinkClient_leaveCurrentChannel_EventArgs) {
        MLog.debug(TAG, "[leaveCurrentChannel]")
        // For logged-in users, resets the unread count and retries the list build.
        if (LoginUtil.isLogined()) {
            (ICoreManagerBase.getCore(IPrivateChatCore::class.java)).resetUnReadMessageCount()
            initBasicFunctionListView()
        }
    }

    open fun onBackPressed(): Boolean {
        // Returns true, consuming the back press, only when the activity is valid and the slide
        // function component is showing. It hides that component through the core, not through
        // onHideFunctionsComponent.
        if (checkActivityValid() && (ICoreManagerBase.getCore(IBasicFunctionCore::class.java)).isSlideFunctionComponentShowing()) {
            (ICoreManagerBase.getCore(IBasicFunctionCore::class.java)).hideSlideFunctionsComponent()
            return true
        }
        return false
    }

    @BusEvent(sync = true)
    public fun onChannelCurrentLoginRolers(busEventArgs: IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs) {
        MLog.info(TAG, "onChannelCurrentLoginRolers")

        // Defers the list build by 1000 ms on the main thread. Each event adds its own timer to
        // mDisposableList, which onDestroy clears so that pending timers do not fire after
        // destruction. Extra timers that do fire are no-ops once the list is built.
        val mLaterToBuildDisposable = Flowable
            .timer(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                initBasicFunctionListView()
            }, RxUtils.errorConsumer(TAG, "mLaterToBuildDisposable error"))
        mDisposableList.add(mLaterToBuildDisposable)
    }

    @BusEvent
    fun updateUnReadMessageCount(event: IPrivateChatClient_updateUnReadMessageCount_EventArgs) {
        // Keeps at most one private-chat tag in showRedDotList and mirrors it in the core's
        // slide-menu red dots. Example: a count of 3 adds the tag and the core dot; a later count
        // of 0 removes both.
        if (event.count > 0) {
            if (!showRedDotList.contains(ActionConfig.ActionTag.PRIVATECHAT.getTagName())) {
                showRedDotList.add(ActionConfig.ActionTag.PRIVATECHAT.getTagName())
            }
        } else {
            showRedDotList.remove(ActionConfig.ActionTag.PRIVATECHAT.getTagName())
            (ICoreManagerBase.getCore(IBasicFunctionCore::class.java)).removeSlideMenuRedDot(ActionConfig.ActionTag.PRIVATECHAT.getTagName())
        }
        if (event.count > 0) {
            (ICoreManagerBase.getCore(IBasicFunctionCore::class.java)).addSlideMenuRedDot(ActionConfig.ActionTag.PRIVATECHAT.getTagName())
        }
        // The adapter refresh is posted to the UI thread; with no activity attached, nothing is
        // refreshed.
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                mBasicFunctionAdapter?.notifyDataSetChanged()
            }
        })
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Reset so the next onCreateView builds the list again.
        hasInitBasicFunctionListView.set(false)
        // Running animations are cancelled and both references dropped; the next onCreateView
        // recreates them through initSwipeAnim.
        if (mShowAnimation != null) {
            if (!mShowAnimation!!.hasEnded()) {
                mShowAnimation!!.cancel()
            }
            mShowAnimation = null
        }
        if (mHideAnimation != null) {
            if (!mHideAnimation!!.hasEnded()) {
                mHideAnimation!!.cancel()
            }
            mHideAnimation = null
        }
        // Core data is cleared and the binder unbound here, so both are tied to the view's
        // lifetime rather than the component's.
        if (basicFunctionCore != null) {
            (basicFunctionCore!!).clearData()
        }
        mOppoBottomExpandFunctionsComponentSniperEventBinder?.unBindEvent()
    }

    override fun onDestroy() {
        // CompositeDisposable.clear disposes the pending delayed builds but leaves the container
        // usable.
        mDisposableList.clear()
        super.onDestroy()
    }

    // 以下是处理sniper的逻辑内容，勿修改
    private var mOppoBottomExpandFunctionsComponentSniperEventBinder: `OppoBottomExpandFunctionsComponent$$EventBinder`? =
        null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binder is created once and reused across view recreations, and binding happens
        // before super.onViewCreated.
        if (mOppoBottomExpandFunctionsComponentSniperEventBinder == null)
            mOppoBottomExpandFunctionsComponentSniperEventBinder = `OppoBottomExpandFunctionsComponent$$EventBinder`()
        mOppoBottomExpandFunctionsComponentSniperEventBinder?.bindEvent(this)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Renders basicFunctionList as equal-width cells. It reads the outer fields directly, so
     * rebuild the list before calling notifyDataSetChanged.
     */
    inner class FunctionAdapter() :
        RecyclerView.Adapter<FunctionAdapter.FunctionViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FunctionViewHolder {
            val itemView: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.op_item_bottom_expand_function_view, parent, false)
            val params = itemView.layoutParams
            val widthPixels = ScreenUtil.getInstance().widthPixels
            val density = Resources.getSystem().displayMetrics.density
            // Each cell gets an equal share of the screen width minus 32 dp. Example: a 1080 px
            // wide screen at density 3 leaves 1080 - 96 = 984 px, so four items get 246 px each.
            // The density comes from the system display metrics, not from the context.
            params.width = (widthPixels - (32 * density).toInt()) / itemCount
            return FunctionViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            return basicFunctionList.size
        }

        override fun onBindViewHolder(holder: FunctionViewHolder, position: Int) {
            // Clears the title, click listener and red dot first, so a recycled holder carries
            // nothing over from its previous item. The dot is then shown again only for tags in
            // showRedDotList.
            holder.reset()
            val actionInfo = basicFunctionList[position]
            holder.title?.text = actionInfo.actionName
            holder.icon?.setImageResource(actionInfo.actionIconResId)

            // The listener captures this position's ActionInfo at bind time.
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    actionInfo.actionClickListener.onClick()
                }
            })

            if (showRedDotList.contains(actionInfo.actionTag)) {
                holder.moreRed?.visibility = View.VISIBLE
            }
        }

        inner class FunctionViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView) {
            var icon: ImageView? = null
            var title: TextView? = null
            var moreRed: ImageView? = null

            /**
             * Views are looked up once per holder. Missing ids leave the fields null, and the safe
             * calls then skip them.
             */
            init {
                icon = itemView?.findViewById(R.id.bottom_expand_function_icon)
                title = itemView?.findViewById(R.id.bottom_expand_function_title)
                moreRed = itemView?.findViewById(R.id.bottom_expand_function_red_dot)
            }

            fun reset() {
                title?.text = ""
                itemView.setOnClickListener(null)
                moreRed?.visibility = View.INVISIBLE
            }
        }

    }
}

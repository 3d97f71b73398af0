/*
 * Shows the live room's online audience in a horizontal list and keeps it filled from two sources:
 * a request made through the module and a push stream from the same module. Once any pushed list
 * has arrived, request results are ignored until the user leaves the channel. onViewCreated binds
 * the bus events, subscribes to pushes, then makes the first request. Joining a channel or sending
 * a paid gift that succeeds requests the list again, and leaving the channel clears it.
 * onDestroyView disposes both subscriptions and the adapter, then unbinds the events.
 */
package com.teldafen.mobile.oppo.onlineaudience

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGift_EventArgs
import com.duowan.mobile.entlive.events.IMicAudienceClient_addAudienceListView_EventArgs
import com.teldafen.mobile.oppo.R
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.mobile.android.arouter.facade.annotation.Autowired
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs
import com.yy.mobile.ui.audience.OnlineAudienceComponent
import com.yy.mobile.ui.audience.uicore.IMicAudienceCore
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelState
import io.reactivex.disposables.Disposable

/**
 * 在线观众组件
 */
open class OppoOnlineAudienceComponent : OnlineAudienceComponent() {
    companion object {

        const val TAG = "VivoOnlineAudienceComponent"

        /**
         * An empty Bundle is attached so that arguments is non-null for the injector, which reads
         * showAudienceMic from it with a non-null assertion.
         */
        @JvmStatic
        fun newInstance(): OppoOnlineAudienceComponent {
            val fragment = OppoOnlineAudienceComponent()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Defaults to true and is overwritten from the "showAudienceMic" argument when that key is
     * present; onViewCreated uses it to show or hide the audience_mic view.
     */
    @Autowired(name = "showAudienceMic", desc = "true 展示麦序列表icon")
    var showAudienceMic = true

    /**
     * Last value reported by onChatInputSwitch.
     */
    private var isChatInputSwitch = false

    /**
     * Once true, request results are dropped so a pushed list is never overwritten by an older
     * fetch; onLeaveCurrentChannel sets it back to false.
     */
    private var hasReceivedBroadcast = false

    private val module = OppoOnlineAudienceModule()

    /**
     * Built while the object is being constructed, so an override of createAdapter runs before the
     * subclass's own fields are set.
     */
    protected val mAdapter = createAdapter()

    /**
     * Holds only the latest request; requestOnlineAudienceList disposes the previous one before
     * replacing it.
     */
    private var requestDisposable: Disposable? = null

    private var notifyDisposable: Disposable? = null

    private var mOppoOnlineAudienceComponentSniperEventBinder: `OppoOnlineAudienceComponent$$EventBinder`? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binder is created once and reused, so a recreated view binds the same instance
        // again.
        if (mOppoOnlineAudienceComponentSniperEventBinder == null)
            mOppoOnlineAudienceComponentSniperEventBinder = `OppoOnlineAudienceComponent$$EventBinder`()
        mOppoOnlineAudienceComponentSniperEventBinder?.bindEvent(this)
        super.onViewCreated(view, savedInstanceState)
        val audienceMicRootView = view.findViewById<View>(R.id.audience_mic)
        // If the layout has no audience_mic view, the safe calls leave nothing to change.
        if (showAudienceMic) {
            audienceMicRootView?.visibility = View.VISIBLE
        } else {
            audienceMicRootView?.visibility = View.GONE
        }

        this.view!!.findViewById<RecyclerView>(R.id.rv_audience_list)
            .also {
                it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
                mAdapter.setFragmentManager(fragmentManager)
                it.adapter = mAdapter
            }

        // The order of arrival does not matter: a push overwrites an earlier request result, and a
        // later request result is skipped because of the flag.
        notifyDisposable = module.registerAudienceListNotify().subscribe {
            hasReceivedBroadcast = true
            mAdapter.setAudienceList(it)
        }

        requestOnlineAudienceList()
    }

    override fun getExitOnClickListener(): View.OnClickListener {
        return View.OnClickListener {
            ICoreManagerBase.getCore(IMicAudienceCore::class.java).preLeaveChannel()
        }
    }

    private fun requestOnlineAudienceList() {
        // Disposing first means that a join followed quickly by a gift refresh delivers only the
        // second response, so an older list cannot land last.
        requestDisposable?.dispose()
        requestDisposable = module.requestAudienceList().subscribe {
            // a pushed list takes precedence over the requested one
            if (!hasReceivedBroadcast) {
                mAdapter.setAudienceList(it)
            }
        }
    }

    override fun createAdapter(): OppoOnlineAudienceListAdapter {
        return OppoOnlineAudienceListAdapter()
    }

    private fun showRootView(show: Boolean = true) {
        if (show) {
            if (mRootView.visibility == View.INVISIBLE && !isChatInputSwitch) {
                mRootView.visibility = View.VISIBLE
            }
        } else {
            mRootView.visibility = View.INVISIBLE
        }
    }

    override fun getRootViewLayoutResId(): Int {
        return R.layout.op_fragment_live_online_audience
    }

    override fun showProgramInfoComponent() {
        // Runs only when the user is in a channel whose topSid is above zero and the root view
        // exists. It then replaces the parent's layout params: full width, wrap height, no
        // margins, placed right of the program component.
        if (ICoreManagerBase.getChannelLinkCore() != null) {
            if (ICoreManagerBase.getChannelLinkCore().channelState === ChannelState.In_Channel &&
                ICoreManagerBase.getChannelLinkCore().currentChannelInfo != null &&
                ICoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid > 0 && mRootView != null) {
                // This cast throws if the root view has no parent.
                val parent = mRootView.parent as View
                val layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(0, 0, 0, 0)
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.basic_live_program_component)
                parent.layoutParams = layoutParams
            }
        }
    }

    override fun addAudienceListView(busEventArgs: IMicAudienceClient_addAudienceListView_EventArgs?) {
        // no audience list view in this component
    }

    override fun onChatInputSwitch(busEventArgs: IChatEmotionClient_onChatInputSwitch_EventArgs) {
        super.onChatInputSwitch(busEventArgs)
        // Recorded after the base class has handled the event.
        isChatInputSwitch = busEventArgs.chatInputSwitch
    }

    @BusEvent
    fun onJoinChannelSuccess(busEventArgs: IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        MLog.info(TAG, "Join channel success, request online audience list.")
        requestOnlineAudienceList()
    }

    @BusEvent
    fun onLeaveCurrentChannel(event: IChannelLinkClient_leaveCurrentChannel_EventArgs?) {
        // The flag is reset so that the first request in the next channel can fill the list again.
        mAdapter.disposeProfileSyner()
        hasReceivedBroadcast = false
        mAdapter.clearAudienceList()
    }

    @BusEvent
    fun onSendPaidGift(eventArgs: IGiftClient_onSendPaidGift_EventArgs) {
        // Only result code 0 triggers a refresh; any other code is ignored.
        if (eventArgs.mResultCode == 0) {
            MLog.info(TAG, "Send paid gift success, refresh online audience list.")
            requestOnlineAudienceList()
        }
    }

    override fun onDestroyView() {
        MLog.info(TAG, "onDestroyView")
        // Both streams are disposed before the adapter is destroyed, so neither can hand it a list
        // afterwards.
        notifyDisposable?.dispose()
        requestDisposable?.dispose()
        mAdapter.onDestroy()
        super.onDestroyView()
        mOppoOnlineAudienceComponentSniperEventBinder?.unBindEvent()
    }

    override fun onDestroy() {
        // Releases the exit click listener, any pending hide-tips callback and the popup before
        // the base class is destroyed.
        mExitViewPortrait?.setOnClickListener(null)
        handler.removeCallbacks(hideTipsPopWindowRunnable)
        hideTipsPopWindow()
        tipsPopupWindow = null
        super.onDestroy()
    }
}

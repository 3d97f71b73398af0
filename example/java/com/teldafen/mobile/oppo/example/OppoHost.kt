package com.teldafen.mobile.oppo.example

import android.content.Intent
import android.os.Looper
import android.view.View
import android.support.v4.app.FragmentActivity
import android.widget.RelativeLayout
import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.activity.RootViewingRoom
import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoomProcessor
import com.duowan.mobile.basemedia.watchlive.template.ChannelBaseParam
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam
import com.teldafen.mobile.embedding.EmbeddingPrivilegeAction
import com.teldafen.mobile.embedding.EmbeddingRechargeAction
import com.teldafen.mobile.embedding.EmbeddingSubscribeAction
import com.teldafen.mobile.embedding.EmbeddingUserInfoAction
import com.teldafen.mobile.embedding.EmbeddingVerifiedAction
import com.teldafen.mobile.oppo.PluginEntryPoint
import com.teldafen.mobile.oppo.api.YY2OPRechargeAction
import com.teldafen.mobile.oppo.api.YY2OPSubscribeAction
import com.teldafen.mobile.oppo.api.YY2OPUserInfoAction
import com.teldafen.mobile.oppo.api.YY2OPVerifiedAction
import com.teldafen.mobile.spdt.Spdt
import com.teldafen.mobile.vivo.api.YY2VVUserPrivilegeAction
import com.google.protobuf.nano.MessageNano
import com.yy.android.small.pluginbase.IPluginManager
import com.yy.android.sniper.api.darts.Darts
import com.yy.android.sniper.api.darts.DartsApi
import com.yy.android.sniper.api.darts.DartsFactory
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.ui.audience.uicore.IMicAudienceCore
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yy.mobile.ui.dialog.IUnionDialogCore
import com.yy.mobile.ui.feedback.SpdtFeedbackAppId
import com.yy.mobile.ui.gift.core.IGiftUICore
import com.yy.mobile.ui.host.GiftUICore
import com.yy.mobile.ui.host.MicAudienceCore
import com.yy.mobile.ui.host.RichTopCore
import com.yy.mobile.ui.host.UnionDialogCore
import com.yy.mobile.ui.host.WeekStarCore
import com.yy.mobile.ui.host2.BasicFunctionCoreImpl
import com.yy.mobile.ui.host2.HostFeedbackAppId
import com.yy.mobile.ui.host2.PrivateChatCoreImpl
import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore
import com.yy.mobile.ui.richtop.core.IRichTopCore
import com.yy.mobile.ui.weekstar.core.IWeekStarCore
import com.yymobile.core.basechannel.IChannelLinkCore
import com.yymobile.core.cavalier.ITaskCore
import com.yymobile.core.channel.ChannelInfo
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore
import com.yymobile.core.commomscreen.ICommonScreenCore
import com.yymobile.core.ent.IEntCore
import com.yymobile.core.ent.protos.IEntProtocol
import com.yymobile.core.gift.IArGiftCore
import com.yymobile.core.host.HostChannelCore
import com.yymobile.core.host.HostEntCore
import com.yymobile.core.host.HostSmallCores
import com.yymobile.core.host.HostStatisticCore
import com.yymobile.core.host.HostUserCore
import com.yymobile.core.livepush.ILivePushCore
import com.yymobile.core.noble.INNobleCore
import com.yymobile.core.statistic.IHiidoStatisticCore
import com.yymobile.core.statistic.IHiidoStatisticNewCore
import com.yymobile.core.user.IUserCore
import com.yymobile.core.ICoreManagerBase
import com.yy.mobile.ui.subscribebroadcast.ISubscribeBroadcastCore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Does the host app's part under Robolectric: its cores, the embedding app's actions, the live
 * activity, the plug-in's start and the room. Each run makes fresh host cores from its input.
 */
class OppoHost(val uid: Long = 10001L, val nick: String = "viewer") {
    /**
     * Every OppoHost makes its own cores, so nothing set in one run reaches the next through these
     * fields.
     */
    val channel = HostChannelCore()
    val ent = HostEntCore()
    val user = HostUserCore()
    /**
     * The hdid is built from the uid, e.g. uid 10001 gives "hdid-10001".
     */
    val statistic = HostStatisticCore("hdid-$uid")
    val small = HostSmallCores()
    val micAudience = MicAudienceCore()
    val giftUi = GiftUICore()
    val weekStar = WeekStarCore()
    val richTop = RichTopCore()
    val dialogs = UnionDialogCore()
    val privateChat = PrivateChatCoreImpl()
    val basicFunction = BasicFunctionCoreImpl()
    /**
     * The keys are the ones YY2OPUserInfoAction lists. yyUid is the uid as text, e.g. "10001".
     */
    val userInfo = EmbeddingUserInfoAction(mutableMapOf("yyUid" to "$uid", "nick" to nick, "avatar" to ""))
    val subscribe = EmbeddingSubscribeAction()
    val recharge = EmbeddingRechargeAction()
    val verified = EmbeddingVerifiedAction()
    val privilege = EmbeddingPrivilegeAction()
    private lateinit var controller: ActivityController<FragmentActivity>
    lateinit var activity: FragmentActivity
    lateinit var container: RelativeLayout
    lateinit var room: IViewingRoom<IChannelBaseParam>

    /**
     * One instance can stand behind several interfaces. statistic serves both statistic cores and
     * small serves six, so state set through one interface is seen through the others.
     */
    private val cores: Map<Class<*>, Any> = mapOf(
            IChannelLinkCore::class.java to channel, IEntCore::class.java to ent, IUserCore::class.java to user,
            IHiidoStatisticCore::class.java to statistic, IHiidoStatisticNewCore::class.java to statistic,
            INNobleCore::class.java to small, ITaskCore::class.java to small, IArGiftCore::class.java to small,
            ILivePushCore::class.java to small, IChannelOfficialInfoCore::class.java to small,
            ICommonScreenCore::class.java to small, IMicAudienceCore::class.java to micAudience,
            IGiftUICore::class.java to giftUi, IWeekStarCore::class.java to weekStar, IRichTopCore::class.java to richTop,
            IUnionDialogCore::class.java to dialogs, IPrivateChatCore::class.java to privateChat,
            IBasicFunctionCore::class.java to basicFunction)

    /** The host's start up to the plug-in's `mainEntry`; the room is built by [buildRoom]. */
    fun start(action: String = "START_OPPO_AUDIENCE_ACTION"): OppoHost {
        // Only one run is live at a time. A new start stops the current one before taking over the
        // process-wide registrations below.
        running?.stop()
        running = this
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication())
        LoginUtil.login(uid, nick, "open-$uid")
        DartsApi.init(object : DartsFactory {
            // Every lookup of an interface gets this run's own instance.
            override fun getDartsMap(): Map<Class<*>, Darts> = cores.mapValues { (_, core) -> Darts(true) { core } }
            override fun getDartsFactoryName() = "host"
        })
        ApiBridge.register(YY2OPUserInfoAction::class.java) { userInfo }
        ApiBridge.register(YY2OPSubscribeAction::class.java) { subscribe }
        ApiBridge.register(YY2OPRechargeAction::class.java) { recharge }
        ApiBridge.register(YY2OPVerifiedAction::class.java) { verified }
        ApiBridge.register(YY2VVUserPrivilegeAction::class.java) { privilege }
        Spdt.setDefault(SpdtFeedbackAppId::class.java, HostFeedbackAppId("feedback-$uid"))
        // setup() takes the activity through create, start and resume before the plug-in's entry
        // receives it.
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        activity = controller.get()
        container = RelativeLayout(activity)
        activity.setContentView(container)
        GlobalActivityManager.setCurrentActivity(activity)
        PluginEntryPoint.INSTANCE.initialize(object : IPluginManager {})
        PluginEntryPoint.INSTANCE.mainEntry(Intent(action), activity, container)
        // The host's chat looks up the plug-in's follow-broadcast core, which then listens for follows.
        ICoreManagerBase.getCore(ISubscribeBroadcastCore::class.java)
        // The host's main looper runs after the start: the plug-in's long-lived cores get their main-thread subscriptions going.
        idle()
        return this
    }

    /** Builds the live room of the class the plug-in registered, as the host's live activity does. */
    fun buildRoom(): OppoHost {
        // Must follow start, since activity and container are only set there. Before start,
        // reading them throws.
        room = ViewingRoomProcessor.getInstance().createRoom(RootViewingRoom(activity, container, ChannelBaseParam()))
        // A null state makes this a fresh creation, not a restore.
        room.onCreate(null)
        // Runs the posted work from onCreate so that the fragment looked up below already has its
        // view.
        idle()
        // The host's template keeps its slide-functions layer hidden until that panel slides in.
        (activity.supportFragmentManager.findFragmentByTag("OppoBottomExpandFunctionsComponent")?.view?.parent as? View)?.visibility = View.GONE
        return this
    }

    fun join(topSid: Long, subSid: Long, anchorUid: Long, name: String = "room $topSid"): OppoHost {
        // The anchor is set before the join, so code that reacts to the join already reads it.
        channel.setCurrentTopMicId(anchorUid)
        channel.join(ChannelInfo().apply { this.topSid = topSid; this.subSid = subSid; channelName = name })
        idle()
        return this
    }

    /** Installs the live server's answer to one request class. */
    fun <Q : IEntProtocol> answer(req: Class<Q>, reply: (ByteArray) -> MessageNano?) =
            ent.setResponder(req) { bytes -> reply(bytes)?.let { MessageNano.toByteArray(it) } }

    /** Pushes a server broadcast as bytes. */
    fun push(message: MessageNano) {
        // The message must be an IEntProtocol, or the cast throws. Its class is the key the
        // broadcast is delivered under.
        ent.push((message as IEntProtocol).javaClass, MessageNano.toByteArray(message))
        idle()
    }

    /**
     * Runs the main-looper tasks that are due, so callbacks posted by the steps above have run on
     * return.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Ends the run as the host's live activity does: the room, then the activity with its components. A new start ends the run before it. */
    fun stop() {
        // A run that is no longer current does nothing here, so a stale host cannot tear down the
        // live run.
        if (running !== this) return
        // Cleared before teardown, so a second call during it returns at once.
        running = null
        // buildRoom may never have run for this host.
        if (::room.isInitialized) room.onDestroy()
        // A run left by an earlier test lost its window with that test's looper; its activity
        // still runs its teardown before the window removal fails.
        runCatching { controller.pause().stop().destroy() }
        idle()
    }

    companion object {
        /**
         * A single current run for the whole process, shared by every test that uses OppoHost.
         */
        private var running: OppoHost? = null

        /** Ends the current run; a test calls it after each case, while its looper still runs. */
        fun stopRunning() = running?.stop()
    }
}

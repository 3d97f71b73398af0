/*
 * Entry point for the plugin as a single-instance enum. `initialize` runs the setup steps in a
 * fixed order: it installs the Darts factory, registers the action implementations with the API
 * bridge, binds JS to this instance, and sets a global refresh footer. `mainEntry` reads the
 * intent action and switches the audience viewing room class up or down in `ViewingRoomProcessor`.
 * `terminate` does nothing.
 */
package com.teldafen.mobile.oppo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.ViewGroup
import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoomProcessor
import com.duowan.mobile.jsannotation.PluginInit
import com.teldafen.mobile.oppo.api.ActionRegister
import com.teldafen.mobile.oppo.template.audience.OppoAudienceViewingRoom
import com.yy.android.small.pluginbase.IPluginEntryPoint
import com.yy.android.small.pluginbase.IPluginManager
import com.yy.android.sniper.annotation.sneak.DartsInitialize
import com.yy.android.sniper.api.darts.DartsApi
import com.yy.android.sniper.apt.darts.`oppo$$$DartsFactory$$$proxy`
import com.yy.mobile.entrypoint.annotation.LibEntryPoint
import com.yy.mobile.js.JsBinders
import com.yy.mobile.smartrefresh.layout.SmartRefreshLayout
import com.yy.mobile.smartrefresh.layout.api.DefaultRefreshFooterCreater
import com.yy.mobile.smartrefresh.layout.api.RefreshLayout
import com.yy.mobile.smartrefresh.layout.footer.BallPulseFooter
import com.yy.mobile.util.log.MLog
import io.reactivex.disposables.CompositeDisposable

@PluginInit
@LibEntryPoint(priority = 5)
enum class PluginEntryPoint : IPluginEntryPoint {
    INSTANCE;

    private val TAG = "OppoPluginEntryPoint"
    /**
     * The Darts factory is installed before `ActionRegister.register` and `JsBinders.initPlugin`
     * run, so those later steps see an initialised `DartsApi`.
     */
    override fun initialize(manager: IPluginManager) {
        MLog.info(TAG, "initialize be called")
        dartsInitialize()
        ActionRegister.register()
        initAction()
        JsBinders.initPlugin(this)
        setRefreshFooter()
        initPublessDatta()
    }

    @DartsInitialize(automatic = false)
    private fun dartsInitialize() {
        DartsApi.init(`oppo$$$DartsFactory$$$proxy`())
    }

    private fun initAction() {

    }

    override fun mainEntry(
            intent: Intent,
            activity: Activity?,
            parentView: ViewGroup?
    ) {
        // If the action is null, nothing happens. An action string that matches neither branch
        // passes through the `when` without any effect.
        intent.action?.let { action ->
            MLog.info(TAG, "mainEntry: action = %s", action)
            when (action) {
                "DESTROY_OPPO_AUDIENCE_ACTION" -> {
                    // Takes `OppoAudienceViewingRoom` back out of the viewing room processor; this
                    // is the reverse of the start action below.
                    ViewingRoomProcessor.getInstance().downgradeRoomClz(OppoAudienceViewingRoom::class.java)
                }
                "START_OPPO_AUDIENCE_ACTION" -> {
                    // Makes `OppoAudienceViewingRoom` the room class the processor uses.
                    ViewingRoomProcessor.getInstance().upgradeRoomClz(OppoAudienceViewingRoom::class.java)
                }
            }
        }
    }

    override fun terminate(manager: IPluginManager) {
    }

    /**
     * The creator is static on `SmartRefreshLayout`, so it affects every layout created after this
     * call, not only the layouts in this plugin.
     */
    private fun setRefreshFooter() {
        //设置全局的Footer构件器
        SmartRefreshLayout.setDefaultRefreshFooterCreater(object : DefaultRefreshFooterCreater {
            // Builds a new footer for each layout it is asked for and tints it with the single
            // parsed primary colour.
            override fun createRefreshFooter(context: Context, layout: RefreshLayout): BallPulseFooter {
                return BallPulseFooter(context).apply { setPrimaryColors(intArrayOf(Color.parseColor("#FFFC4545"))) }
            }
        })
    }
    private val compositeDisposable = CompositeDisposable()

    private fun initPublessDatta() {
        MLog.info(TAG, "initPublessDatta start")
    }
}

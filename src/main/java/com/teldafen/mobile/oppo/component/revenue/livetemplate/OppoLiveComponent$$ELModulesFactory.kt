/*
 * Builds the module set for a live template, keyed by each module's fully qualified class name.
 * Only the exact OppoLiveComponent template name produces entries; any other string, including an
 * empty one, returns an empty map. A LinkedHashMap keeps the modules in the order they are put, so
 * anyone iterating it sees PKModule first and LiveCloseLoopModule last. The matched name is the
 * same string that OppoLiveComponentPresenter passes to ELModulesManager.newInstance.
 */
package com.teldafen.mobile.oppo.component.revenue.livetemplate

import com.duowan.mobile.entlive.domain.IEntModule
import com.teldafen.mobile.oppo.component.revenue.richtop.OppoRichTopModule
import com.teldafen.mobile.oppo.gift.OPGiftModule
import com.yy.live.module.BigGiftEffectModule.BigGiftEffectModule
import com.yy.live.module.DiamondBroadcastModule.ui.FullSeviceBoradCastModule
import com.yy.live.module.anchorInfoCard.AnchorInfoCardModule
import com.yy.live.module.chatmodule.ChatModule
import com.yy.live.module.commonfuncnotice.CommonFuncNoticeModule
import com.yy.live.module.giftdanmu.GiftDanMu
import com.yy.live.module.heatball.HotBallModule
import com.yy.live.module.livecloseloop.LiveCloseLoopModule
import com.yy.live.module.pk.PKModule
import com.yy.live.module.startask.StarTaskModule
import com.yy.live.module.streamlight.GiftStreamLightModule
import com.yy.live.module.tempbroadcast.AllBroadcastModule
import com.yy.live.module.webactivity.WebActivityModule
import com.yy.live.module.webdialog.WebDialogModule
import com.yy.live.module.weekstar.WeekStarModule
import com.yy.mobile.util.DontProguardClass

import java.util.LinkedHashMap

@DontProguardClass
object `OppoLiveComponent$$ELModulesFactory` {
    @JvmStatic
    fun createModules(templateName: String): LinkedHashMap<String, IEntModule> {
        // Every call builds a new map and new module instances. Nothing is cached, so two calls
        // never share a module object.
        val moduleMap = LinkedHashMap<String, IEntModule>()
        // This is an exact, case-sensitive string comparison, so a short or differently cased name
        // falls through to the empty map.
        if (templateName == "com.teldafen.mobile.oppo.component.revenue.livetemplate.OppoLiveComponent") {
            // Each key is the class name of its value. If a key were repeated, the later instance
            // would replace the earlier one but keep the original position in the iteration order.
            moduleMap[("com.yy.live.module.pk.PKModule")] = PKModule()
            moduleMap[("com.yy.live.module.anchorInfoCard.AnchorInfoCardModule")] = AnchorInfoCardModule()
            // This is the rich-top module from this app's own package, which supplies
            // OppoRichTopAccess instead of the base access.
            moduleMap[("com.teldafen.mobile.oppo.component.revenue.richtop.OppoRichTopModule")] = OppoRichTopModule()
            moduleMap[("com.yy.live.module.BigGiftEffectModule.BigGiftEffectModule")] = BigGiftEffectModule()
            moduleMap[("com.yy.live.module.heatball.HotBallModule")] = HotBallModule()
            moduleMap[("com.yy.live.module.webactivity.WebActivityModule")] = WebActivityModule()
            moduleMap[("com.yy.live.module.startask.StarTaskModule")] = StarTaskModule()
            moduleMap[("com.yy.live.module.streamlight.GiftStreamLightModule")] = GiftStreamLightModule()
            moduleMap[("com.yy.live.module.giftdanmu.GiftDanMu")] = GiftDanMu()
            moduleMap[("com.teldafen.mobile.oppo.gift.OPGiftModule")] = OPGiftModule()
            moduleMap[("com.yy.live.module.DiamondBroadcastModule.ui.FullSeviceBoradCastModule")] = FullSeviceBoradCastModule()
            moduleMap[("com.yy.live.module.tempbroadcast.AllBroadcastModule")] = AllBroadcastModule()
            moduleMap[("com.yy.live.module.chatmodule.ChatModule")] = ChatModule()
            moduleMap[("com.yy.live.module.weekstar.WeekStarModule")] = WeekStarModule()
            moduleMap[("com.yy.live.module.commonfuncnotice.CommonFuncNoticeModule")] = CommonFuncNoticeModule()
            moduleMap[("com.yy.live.module.webdialog.WebDialogModule")] = WebDialogModule()
            moduleMap[("com.yy.live.module.livecloseloop.LiveCloseLoopModule")] = LiveCloseLoopModule()
        }
        return moduleMap
    }
}

/*
 * Shows or hides the bottom-right interactive button bar depending on the enableNecklace flag.
 * When the flag is true it registers a fixed chain of icon beads on the host activity's Necklace
 * and makes necklaceView visible. When it is false it unregisters the necklace and hides the view.
 * The flag is copied from the fragment arguments by the generated injector, and that copy must
 * happen before registerNecklace runs, because the method reads the flag at call time.
 */
package com.teldafen.mobile.oppo.component

import android.view.View

import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.gift.OPGiftBead
import com.teldafen.mobile.oppo.gift.OpMenuBead
import com.yy.mobile.android.arouter.facade.annotation.Autowired
import com.yy.mobile.liveapi.necklace.BeadsId
import com.yy.mobile.liveapi.necklace.Necklace
import com.yy.mobile.ui.profile.InteractiveExpandComponent
import com.yy.mobile.ui.profile.bead.DanmuBead
import com.yy.mobile.ui.profile.bead.DynamicBead
import com.yy.mobile.ui.profile.bead.RotationBead
import com.yy.mobile.ui.profile.bead.SceneGiftBead
import com.yy.mobile.ui.profile.bead.ShenYouBead
import com.yy.mobile.ui.profile.bead.SpecialConfigGiftBead
import com.yy.mobile.util.log.MLog

/**
 * 底部右侧互动按钮组件，按 enableNecklace 注册或注销 bead 并切换 necklaceView 的显示
 */
class OppoInteractiveExpandComponent : InteractiveExpandComponent() {

    /**
     * Defaults to true, so the bar appears when no argument is given; the injector passes this
     * current value as the fallback.
     */
    @Autowired(name = "enableNecklace",desc = "是否要有底部按钮")
    var enableNecklace:Boolean = true

    //是否需要这个引导关注
    @Autowired(name = "enableEncourageGift",desc = "是否需要送礼引导关注提示")
    var enableEncourageGift:Boolean = true

    override fun getRootViewResId(): Int {
        return  R.layout.op_interative_expand_component
    }

    /**
     * Does nothing when the component has no activity, so necklaceView keeps whatever visibility
     * it already had.
     */
    override fun registerNecklace() {
        MLog.info(TAG,"enableNecklace = "+enableNecklace)
        if (enableNecklace){
            val act =activity?:return
            // Each register is chained with ?., so if Necklace.of returns null no bead is
            // registered, yet the next statement still makes the view visible.
            Necklace.of(act)?.register(RotationBead.Factory(RotationIcon(this)),BeadsId.ROTATION_ICON)
                ?.register(DanmuBead.Factory(InteractiveExpandComponent.DanmuIcon(this)),BeadsId.DANMU_ICON)
                ?.register(ShenYouBead.Factory(InteractiveExpandComponent.ShenYouIcon(this)),BeadsId.SHENYOU_ICON)
                ?.register(SceneGiftBead.Factory(SceneGiftIcon(this)),BeadsId.SCENE_GIFT_ICON)
                ?.register(OPGiftBead.Factory(GiftIcon(this)),BeadsId.GIFT_ICON)
                ?.register(OpMenuBead.Factory(MenuIcon(this)),BeadsId.MENU_ICON)
                ?.register(SpecialConfigGiftBead.Factory(BaseIconDelegate(this)),BeadsId.SPECIAL_GIFT_ICON)
                ?.register(DynamicBead.Factory(BaseIconDelegate(this)), BeadsId.DEFAULT_ICON)
            necklaceView.visibility = View.VISIBLE
        }else{
            val act =activity?:return
            // If Necklace.of returns null, nothing is unregistered, but the view is still hidden.
            Necklace.of(act)?.unregister()
            necklaceView.visibility = View.GONE
        }
    }

    companion object{
        private val TAG = "OppoInteractiveExpandComponent"
    }

}

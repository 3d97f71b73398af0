/*
 * Builds Bundles of feature switches for the OPPO audience plugin container. Each private helper
 * writes one false flag into the Bundle it is given and returns that same Bundle. Each public
 * method starts from a fresh Bundle and applies one or more helpers, so no switch state is shared
 * between calls.
 */
package com.teldafen.mobile.oppo.template.audience

import android.os.Bundle
import com.duowan.mobile.basemedia.watchlive.template.generate.BranchContainerConfig
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig
import com.yy.mobile.util.log.MLog

class OppoAudiencePluginConfig(parent: TrunkContainerConfig) : BranchContainerConfig(parent) {

    init {
        MLog.info("OppoAudiencePluginConfig", "init")
    }

    private fun showHotWords(bundle: Bundle): Bundle {
        bundle.putBoolean("showHotWords", false)
        return bundle
    }

    private fun showBtnEmotion(bundle: Bundle): Bundle {
        bundle.putBoolean("showBtnEmotion", false)
        return bundle
    }

    private fun showAudienceMic(bundle: Bundle): Bundle {
        bundle.putBoolean("showAudienceMic", false)
        return bundle
    }

    fun showAudienceMic(): Bundle = showAudienceMic(Bundle())

    /**
     * Two helpers run on the same Bundle, so the result turns off both the hot words and the
     * emotion button.
     */
    fun showHotWords(): Bundle = showHotWords(Bundle())
            .run { showBtnEmotion(this) }

    // 上定全局开关
    fun setupInteractiveExpand(): Bundle = Bundle()
            .apply {
                // 是否展示项链全局开关
                putBoolean("enableNecklace", true)
                // 是否展示连送有礼、火力全开视图全局开关
                putBoolean("enableEncourageGift", true)
            }

}

/*
 * Fills the two display flags of OppoChatEmotionComponent from its fragment arguments. Each flag
 * keeps its current value when its key is absent. The arguments bundle must be non-null, because
 * the !! throws otherwise.
 */
package com.teldafen.mobile.oppo.publicchat

import com.yy.mobile.android.arouter.facade.service.SerializationService
import com.yy.mobile.android.arouter.facade.template.ISyringe
import com.yy.mobile.android.arouter.launcher.ARouter

open class `OppoChatEmotionComponent$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        val substitute = target as OppoChatEmotionComponent
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        substitute.showBtnEmotion = substitute.getArguments()!!.getBoolean("showBtnEmotion", substitute.showBtnEmotion)
        substitute.showHotWords = substitute.getArguments()!!.getBoolean("showHotWords", substitute.showHotWords)
    }

}

/*
 * Injects route arguments into OppoInteractiveExpandComponent by copying two Boolean arguments
 * onto its fields, and keeps each field's current value when its key is absent.
 */
package com.teldafen.mobile.oppo.component

import com.yy.mobile.android.arouter.facade.service.SerializationService
import com.yy.mobile.android.arouter.facade.template.ISyringe
import com.yy.mobile.android.arouter.launcher.ARouter

class `OppoInteractiveExpandComponent$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {

        // A null target, or a target of any other type, makes this cast throw before any field is
        // set.
        val substitute = target as OppoInteractiveExpandComponent
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        substitute.enableNecklace = substitute.arguments.getBoolean("enableNecklace", substitute.enableNecklace)
        substitute.enableEncourageGift = substitute.arguments.getBoolean("enableEncourageGift", substitute.enableEncourageGift)
    }
}

/*
 * Copies the "showAudienceMic" boolean from the component's arguments into its field, keeping the
 * current value when the key is absent; if arguments is null, the non-null assertion throws.
 */
package com.teldafen.mobile.oppo.onlineaudience

import com.yy.mobile.android.arouter.facade.service.SerializationService
import com.yy.mobile.android.arouter.facade.template.ISyringe
import com.yy.mobile.android.arouter.launcher.ARouter

class `OppoOnlineAudienceComponent$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        val substitute = target as OppoOnlineAudienceComponent
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        substitute.showAudienceMic = substitute.arguments!!.getBoolean("showAudienceMic", substitute.showAudienceMic)
    }
}

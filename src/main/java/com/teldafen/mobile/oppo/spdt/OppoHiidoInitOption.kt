/*
 * Configures the HiidoSDK statistics singleton for the OPPO and ANCHOROPPO builds. One method
 * registers activity lifecycle monitoring with the given context, and the other sets the SDK
 * options.
 */
package com.teldafen.mobile.oppo.spdt

import android.content.Context
import com.teldafen.mobile.spdt.annotation.ANCHOROPPO
import com.teldafen.mobile.spdt.annotation.OPPO
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.hiidostatis.inner.util.InsideMode
import com.yy.mobile.hiido.SpdtHiidoInitOption

@SpdtActual(values = [OPPO::class, ANCHOROPPO::class])
class OppoHiidoInitOption : SpdtHiidoInitOption {
    override fun registerLifeCycle(context: Context) {
        HiidoSDK.instance().registerActivityLifecycleMonitor(context)
    }

    override fun setHostApp() {
        // Turns off OAID use and sets the host app on the shared options object in one chained
        // call.
        HiidoSDK.instance().options.setUseOaid(false).setHostApp(InsideMode.HostApp.VIVO)
    }
}

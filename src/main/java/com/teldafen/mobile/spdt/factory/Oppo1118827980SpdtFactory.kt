/*
 * Supplies a new OppoExtensibleConfig as the SpdtExtensibleConfig for the OPPO flavor only.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.oppo.spdt.OppoExtensibleConfig
import com.teldafen.mobile.spdt.Spdt
import com.teldafen.mobile.spdt.SpdtExpectToActualFactory
import com.teldafen.mobile.spdt.annotation.OPPO
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.vacancy.SpdtExtensibleConfig

@SpdtIndex(clsName = "com.yy.mobile.ui.vacancy.SpdtExtensibleConfig")
class Oppo1118827980SpdtFactory : SpdtExpectToActualFactory<SpdtExtensibleConfig> {

    override fun create(): SpdtExtensibleConfig? {
        // ANCHOROPPO and any other flavor fall through to null, so callers must handle a missing
        // config.
        return when (Spdt.currentFlavor()::class) {
            OPPO::class -> {
                OppoExtensibleConfig()
            }
            else -> {
                null
            }
        }
    }
}

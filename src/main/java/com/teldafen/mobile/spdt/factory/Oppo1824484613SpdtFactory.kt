/*
 * Supplies the SpdtHiidoInitOption for the current flavor, with OPPO and ANCHOROPPO sharing
 * OppoHiidoInitOption.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.oppo.spdt.OppoHiidoInitOption
import com.teldafen.mobile.spdt.Spdt
import com.teldafen.mobile.spdt.SpdtExpectToActualFactory
import com.teldafen.mobile.spdt.annotation.ANCHOROPPO
import com.teldafen.mobile.spdt.annotation.OPPO
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.hiido.SpdtHiidoInitOption

@SpdtIndex(clsName = "com.yy.mobile.hiido.SpdtHiidoInitOption")
class Oppo1824484613SpdtFactory : SpdtExpectToActualFactory<SpdtHiidoInitOption> {

    override fun create(): SpdtHiidoInitOption? {
        // Two branches build the same type, so the anchor and plain flavors get identical init
        // options, each call a fresh instance.
        return when (Spdt.currentFlavor()::class) {
            OPPO::class -> {
                OppoHiidoInitOption()
            }
            ANCHOROPPO::class -> {
                OppoHiidoInitOption()
            }
            else -> {
                // Every other flavor gets null.
                null
            }
        }
    }
}

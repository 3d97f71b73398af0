/*
 * Provides the FindSceneStrategy implementation for the current flavor, which is a new
 * OppoFindSceneStrategy under OPPO.
 */
package com.teldafen.mobile.spdt.factory

import com.duowan.mobile.basemedia.watchlive.template.FindSceneStrategy
import com.teldafen.mobile.oppo.template.OppoFindSceneStrategy
import com.teldafen.mobile.spdt.Spdt
import com.teldafen.mobile.spdt.SpdtExpectToActualFactory
import com.teldafen.mobile.spdt.annotation.OPPO
import com.teldafen.mobile.spdt.annotation.SpdtIndex

@SpdtIndex(clsName = "com.duowan.mobile.basemedia.watchlive.template.FindSceneStrategy")
class Oppo1794113647SpdtFactory : SpdtExpectToActualFactory<FindSceneStrategy> {

    override fun create(): FindSceneStrategy? {
        // Only the OPPO flavor class matches, and ANCHOROPPO and every other flavor receive null,
        // so callers must handle having no strategy.
        return when (Spdt.currentFlavor()::class) {
            OPPO::class -> {
                OppoFindSceneStrategy()
            }
            else -> {
                null
            }
        }
    }
}

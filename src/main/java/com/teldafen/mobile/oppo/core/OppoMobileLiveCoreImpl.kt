/*
 * Extends MobileLiveCoreImpl so that the replay protocols from OppoReplayProtocol are registered
 * alongside the base ones.
 */
package com.teldafen.mobile.oppo.core

import com.teldafen.mobile.oppo.protocol.OppoReplayProtocol
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yymobile.core.mobilelive.IMobileLiveCore
import com.yymobile.core.mobilelive.MobileLiveCoreImpl

@DartsRegister(dependent = IMobileLiveCore::class)
class OppoMobileLiveCoreImpl : MobileLiveCoreImpl(){

    override fun registerProtocols() {
        // The replay protocols are registered before the base class registers its own.
        OppoReplayProtocol.registerProtocols()
        super.registerProtocols()
    }

}

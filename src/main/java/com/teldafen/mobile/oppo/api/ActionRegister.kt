/*
 * Binds each action interface to a factory lambda through `ApiBridge.register`, so other code can
 * get an implementation by its interface class. The `Union2YYSettingAction` lambda returns the
 * shared `Union2YYSettingActionImpl.INSTANCE`. Every other lambda constructs a new implementation
 * object each time it is invoked.
 */
package com.teldafen.mobile.oppo.api

import com.yy.mobile.baseapi.Union2YYSettingAction
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.union.Union2YYSettingActionImpl
import com.teldafen.mobile.oppo.api.impl.OP2YYAdolescentModeActionImpl
import com.teldafen.mobile.oppo.api.impl.OP2YYAuthActionImpl
import com.teldafen.mobile.oppo.api.impl.OP2YYChannelActionImpl
import com.teldafen.mobile.oppo.api.impl.OP2YYDataReportActionImpl
import com.teldafen.mobile.oppo.api.impl.OP2YYFeedbackActionImpl
import com.teldafen.mobile.oppo.api.impl.OP2YYReplayActionImpl

object ActionRegister {

    @JvmStatic
    fun registerForSyn() {

    }

    /**
     * Called from `PluginEntryPoint.initialize` after the Darts factory is installed.
     */
    @JvmStatic
    fun register() {
        ApiBridge.register(Union2YYSettingAction::class.java) {
            Union2YYSettingActionImpl.INSTANCE
        }
        ApiBridge.register(OP2YYChannelAction::class.java) {
            OP2YYChannelActionImpl()
        }
        ApiBridge.register(OP2YYAuthAction::class.java) {
            OP2YYAuthActionImpl()
        }
        ApiBridge.register(OP2YYDataReportAction::class.java) {
            OP2YYDataReportActionImpl()
        }
        ApiBridge.register(OP2YYReplayAction::class.java) {
            OP2YYReplayActionImpl()
        }
        ApiBridge.register(OP2YYAdolescentModeAction::class.java) {
            OP2YYAdolescentModeActionImpl()
        }
        ApiBridge.register(OP2YYFeedbackAction::class.java) {
            OP2YYFeedbackActionImpl()
        }
    }
}

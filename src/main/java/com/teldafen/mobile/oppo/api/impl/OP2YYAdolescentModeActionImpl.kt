/*
 * Implementation of the adolescent-mode action, registered with the bridge by `ActionRegister`.
 */
package com.teldafen.mobile.oppo.api.impl

import com.teldafen.mobile.oppo.api.OP2YYAdolescentModeAction

class OP2YYAdolescentModeActionImpl : OP2YYAdolescentModeAction{
    override fun showAntiAddictionDialog() {

    }

}

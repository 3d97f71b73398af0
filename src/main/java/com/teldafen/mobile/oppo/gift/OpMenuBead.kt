/*
 * Supplies a MenuBead that keeps all of the parent's behaviour but inflates its own root layout,
 * along with a BeadFactory that builds it.
 */
package com.teldafen.mobile.oppo.gift

import android.arch.lifecycle.Lifecycle

import com.teldafen.mobile.oppo.R
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.ui.profile.bead.MenuBead
import com.yy.mobile.ui.profile.ui.MenuContext

class OpMenuBead(menuContext: MenuContext, necklace: NecklaceContext) : MenuBead(menuContext, necklace) {

    override fun getRootLayoutResId(): Int = R.layout.op_interactive_expand_menu

    /**
     * The factory holds one MenuContext and shares it with every bead it creates.
     */
    class Factory(private val menuContext: MenuContext) : BeadFactory {
        override fun create(
            necklace: NecklaceContext,
            lifecycle: Lifecycle,
            beadsConfig: BeadsConfig
        ): OpMenuBead {
            // Only the necklace argument is passed on; the lifecycle and beadsConfig arguments are
            // not used.
            return OpMenuBead(menuContext, necklace)
        }
    }
}

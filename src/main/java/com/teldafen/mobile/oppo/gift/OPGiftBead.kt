/*
 * A gift bead for the necklace bar opens the OppoGiftComponent dialog when asked to show gifts,
 * and a nested factory builds that bead. showGift looks the dialog up by tag in the gift context's
 * child fragment manager and reuses it, or creates a new one when none is found. The loadBagFirst
 * flag does not affect what it does, and the bead's icon is a fixed drawable.
 */
package com.teldafen.mobile.oppo.gift

import android.arch.lifecycle.Lifecycle
import com.teldafen.mobile.oppo.R
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.ui.profile.bead.GiftBead
import com.yy.mobile.ui.profile.ui.GiftContext

class OPGiftBead constructor(
    giftContext: GiftContext,
    lifecycle: Lifecycle,
    necklace: NecklaceContext
) : GiftBead(giftContext, lifecycle, necklace) {

    override fun showGift(loadBagFirst: Boolean) {
        val fragmentManager = giftContext.childFragmentManager
        var fragment = fragmentManager.findFragmentByTag("OppoGiftComponent")
        if (fragment == null) {
            fragment = OppoGiftComponent.newInstance()
        }
        val giftComponent = fragment as OppoGiftComponent
        // Shows nothing when the dialog is already added, which prevents showing the same fragment
        // twice, or when LoginUtil.checkLoginStatus returns false; the same tag is used for both
        // lookup and show.
        if (!giftComponent.isAdded && LoginUtil.checkLoginStatus(giftComponent.context)) {
            giftComponent.show(fragmentManager, "OppoGiftComponent")
        }
    }

    override fun giftIconResId(): Int {
        return R.drawable.op_ic_gift_mi
    }

    /**
     * Keeps the gift context so that each create call builds a bead bound to it; beadsConfig plays
     * no part in the result.
     */
    class Factory(private val giftContext: GiftContext) : BeadFactory {
        override fun create(necklace: NecklaceContext, lifecycle: Lifecycle, beadsConfig: BeadsConfig): Bead {
            return OPGiftBead(giftContext, lifecycle, necklace)
        }
    }
}

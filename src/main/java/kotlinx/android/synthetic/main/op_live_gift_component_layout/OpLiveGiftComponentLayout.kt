/*
 * Extension properties that give a fragment the views of one layout, each typed as its view class
 * so callers need no casts. Every read calls findViewById again and nothing is cached. view!!
 * throws a NullPointerException when the fragment has no view, either before its view is created
 * or after it is gone.
 */
package kotlinx.android.synthetic.main.op_live_gift_component_layout

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.gift.widget.CirclePageIndicator

// The views of op_live_gift_component_layout, looked up in the fragment's view as the Kotlin
// Android Extensions would do.

val Fragment.OpGiftComponet: RelativeLayout
    get() = view!!.findViewById(R.id.OpGiftComponet)

val Fragment.gift_selector_viewpager: ViewPager
    get() = view!!.findViewById(R.id.gift_selector_viewpager)

val Fragment.package_selector_viewpager: ViewPager
    get() = view!!.findViewById(R.id.package_selector_viewpager)

val Fragment.gift_selector_viewpager_indicator: CirclePageIndicator
    get() = view!!.findViewById(R.id.gift_selector_viewpager_indicator)

val Fragment.package_empty_are: View
    get() = view!!.findViewById(R.id.package_empty_are)

val Fragment.rgTablebar: RadioGroup
    get() = view!!.findViewById(R.id.rgTablebar)

val Fragment.tvBlance: TextView
    get() = view!!.findViewById(R.id.tvBlance)

val Fragment.tvRecharge: TextView
    get() = view!!.findViewById(R.id.tvRecharge)

val Fragment.btnAmount: Button
    get() = view!!.findViewById(R.id.btnAmount)

val Fragment.sendGiftBtn: Button
    get() = view!!.findViewById(R.id.sendGiftBtn)

/*
 * Shows a popup with two tabs, anchor and guard, using the live rank layout. Clicking the tab that
 * is not selected selects it, deselects the other one and swaps their text colours. Clicking the
 * tab that is already selected does nothing.
 */
package com.teldafen.mobile.oppo.component.revenue.liverank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent

class OppoLiveRankFragment : PopupComponent() {

    /**
     * attachToRoot is false because the fragment framework attaches the returned view to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.op_fragment_liverank, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The anchor tab starts out selected. Only its selected flag is set here; neither tab's
        // text colour changes until the first click.
        this.view!!.findViewById<TextView>(R.id.tab_anchor).isSelected = true
        this.view!!.findViewById<TextView>(R.id.tab_anchor).setOnClickListener {
            // The early return turns a tap on the active tab into a no-op, so the flags and
            // colours are not set again.
            if (this.view!!.findViewById<TextView>(R.id.tab_anchor).isSelected) {
                return@setOnClickListener
            }
            this.view!!.findViewById<TextView>(R.id.tab_anchor).isSelected = true
            this.view!!.findViewById<TextView>(R.id.tab_guard).isSelected = false
            // The selected tab gets op_live_rank_tab_select and the other gets common_color_14.
            // The guard listener below mirrors this.
            this.view!!.findViewById<TextView>(R.id.tab_anchor).setTextColor(resources.getColor(R.color.op_live_rank_tab_select))
            this.view!!.findViewById<TextView>(R.id.tab_guard).setTextColor(resources.getColor(R.color.common_color_14))
        }
        this.view!!.findViewById<TextView>(R.id.tab_guard).setOnClickListener {
            if (this.view!!.findViewById<TextView>(R.id.tab_guard).isSelected) {
                return@setOnClickListener
            }
            this.view!!.findViewById<TextView>(R.id.tab_guard).isSelected = true
            this.view!!.findViewById<TextView>(R.id.tab_anchor).isSelected = false
            this.view!!.findViewById<TextView>(R.id.tab_guard).setTextColor(resources.getColor(R.color.op_live_rank_tab_select))
            this.view!!.findViewById<TextView>(R.id.tab_anchor).setTextColor(resources.getColor(R.color.common_color_14))
        }
    }
}

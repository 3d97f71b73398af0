/*
 * Holds the view references for one gift grid cell; each stays null until the grid adapter looks
 * it up after inflating the cell.
 */
package com.teldafen.mobile.oppo.gift

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class OPGiftPageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var tv_gift_price: TextView? = null
    var tv_gift_name: TextView? = null
    var img_gift_thumb: ImageView? = null
    var imageTag: ImageView? = null
    var imageArTag: ImageView? = null
}

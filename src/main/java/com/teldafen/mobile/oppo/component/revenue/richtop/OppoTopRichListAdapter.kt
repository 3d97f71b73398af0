/*
 * Customizes the rich-list adapter's item layout, rank icons, contribution string, level badge and
 * default face by overriding hooks of the base adapter. createTopInfoView lets the base build the
 * item view first. It then binds the sex and level views found in the custom layout into the
 * holder, so the holder carries them alongside the fields the base sets.
 */
package com.teldafen.mobile.oppo.component.revenue.richtop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.teldafen.mobile.oppo.R
import com.yy.mobile.ui.richtop.core.RichTopGiftInfo
import com.yy.mobile.ui.richtop.core.RichTopInfo
import com.yy.mobile.ui.richtop.ui.RichTopListAdapter
import com.yy.mobile.ui.richtop.ui.RichTopListAdapter.TopInfoHolder

class OppoTopRichListAdapter(context: Context, topInfoList: List<RichTopInfo>, giftInfoList: List<RichTopGiftInfo>, showReachTag: Boolean) : RichTopListAdapter(context, topInfoList, giftInfoList, showReachTag) {
    override fun createTopRichInfoView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.op_layout_richtop_list_item, parent, false)
    }

    /**
     * Ranks 1 to 3 get a medal drawable. Any other rank returns 0, meaning no resource id.
     */
    override fun getRankIconRes(rank: Int): Int {
        return when(rank) {
            1 -> R.drawable.ic_richtop_1
            2 -> R.drawable.ic_richtop_2
            3 -> R.drawable.ic_richtop_3
            else -> 0
        }
    }

    override fun setContributionCountRes(): Int {
        return R.string.op_channel_contribution_counts
    }

    override fun createTopInfoView(topInfoHolder: TopInfoHolder, parent: ViewGroup): View {
        return super.createTopInfoView(topInfoHolder, parent).also { view ->
            topInfoHolder.sexImg = view.findViewById(R.id.iv_sex)
            topInfoHolder.tvLevel = view.findViewById(R.id.tv_level)
        }
    }

    override fun setOppoUserSex(tv: ImageView, sex: Int) {
    }

    /**
     * Level 0 hides the badge, and every other level shows it with its number. Backgrounds go in
     * bands of ten: level 25 stops at level <= 29 and gets ic_lv_2. Any level below 10, negatives
     * included, uses ic_lv_0. A level above 40 gets no background set, only its text.
     */
    override fun setOppoLevel(tv: TextView, level: Int) {
        if (level == 0) {
            tv.visibility = View.GONE
            return
        } else {
            tv.visibility = View.VISIBLE
        }
        when {
            level <= 9 -> tv.setBackgroundResource(R.drawable.ic_lv_0)
            level <= 19 -> tv.setBackgroundResource(R.drawable.ic_lv_1)
            level <= 29 -> tv.setBackgroundResource(R.drawable.ic_lv_2)
            level <= 39 -> tv.setBackgroundResource(R.drawable.ic_lv_3)
            level == 40 -> tv.setBackgroundResource(R.drawable.ic_lv_4)
        }
        tv.text = level.toString()
    }

    override fun defaultFaceRes(): Int {
        return R.drawable.ic_op_default
    }
}

/*
 * Adapts the rich-top access for this app. It uses its own layout, a rank label with an icon, and
 * OppoRichTopFragment as the detail fragment. isRequest either hides the week-star layout or
 * schedules a week-star query five seconds later. setRichText colours two ranges of a formatted
 * string. OppoRichTopModule creates this access with EnvType.LIVE.
 */
package com.teldafen.mobile.oppo.component.revenue.richtop

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.yy.mobile.base.utils.DensityUtils
import com.yy.mobile.ui.richtop.RichTopAccess
import com.yy.mobile.ui.richtop.RichTopAccess.EnvType
import com.yy.mobile.ui.weekstar.WeekStarController
import com.yy.mobile.ui.weekstar.core.IWeekStarCore
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore
import com.yymobile.core.channelofficialInfo.OfficialInfo

open class OppoRichTopAccess(type: EnvType) : RichTopAccess(type) {
    private var isInRank: Boolean = false
    /**
     * This field is set in onViewCreated and stays null if no view was passed, so the safe calls
     * in setRankLiveText then skip the update.
     */
    private var tvRankLive: TextView? = null

    @SuppressLint("InflateParams")
    override fun createView(inflater: LayoutInflater, container: ViewGroup, entType: EnvType?): View {
        // Inflating with a null root means the layout's root layout params are not applied; the
        // annotation silences the lint warning about this.
        return inflater.inflate(R.layout.op_layout_richtop_view, null)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvRankLive = view?.findViewById(R.id.tv_rank_live) as TextView?
        setRankLiveText("排行榜", 0)
    }

    private fun setRankLiveText(txt: String, num: Int) {
        // This requires an attached activity, since !! throws otherwise. setCompoundDrawables
        // draws with the drawable's current bounds, so the 15dp square bounds must be set before
        // the call.
        var drawable = this.activity!!.resources.getDrawable(R.drawable.ic_liverank)
        drawable.setBounds(0, 0, DensityUtils.dp2px(15f), DensityUtils.dp2px(15f))
        tvRankLive?.setCompoundDrawables(drawable, null, null, null)
        // A positive num is appended after a space. For example, num 3 gives txt, a space and "3",
        // while num 0 leaves txt followed by a trailing space.
        tvRankLive?.text = txt + " " + if (num > 0){
            num
        }else{
            ""
        }
    }

    /**
     * An anchorId of zero or less hides the week-star layout and returns without clearing
     * isNeedReq.
     */
    override fun isRequest(anchorId: Long) {
        if (anchorId <= 0) {
            hideWeekStarLayout()
            return
        }

        // When the top channel id is positive and that channel has official program info, the
        // week-star layout is hidden and no query is scheduled. A topSid of zero or less skips
        // this lookup.
        var topSid = ICoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid
        if (topSid > 0) {
            val officialInfo: OfficialInfo? = ICoreManagerBase.getCore(IChannelOfficialInfoCore::class.java).getOfficialProgramInfo(topSid)
            if (officialInfo != null) {
                hideWeekStarLayout()
                return
            }
        }
        // The query runs 5000 ms later on the handler, but isNeedReq is cleared right away rather
        // than when the query finishes.
        handler.postDelayed(Runnable { ICoreManagerBase.getCore(IWeekStarCore::class.java).queryWeekStar(anchorId) }, 5000)
        isNeedReq = false
    }

    override fun onClick(view: View?) {
        super.onClick(view)
    }

    /**
     * The controller is created lazily once; attach(activity) runs before create so the controller
     * has its activity.
     */
    override fun initWeekStar() {
        if (this.weekStarController == null) {
            this.weekStarController = WeekStarController().apply {
                attach(activity)
                create(null, null)
            }
        }
    }

    override fun createRichTopFragment(): Fragment {
        return OppoRichTopFragment()
    }

    override fun setRichText(s: String?): SpannableStringBuilder {
        // Formats op_richtop_shuijin with s, then colours characters 0–2 #FFFFBF00 and everything
        // from index 4 white, leaving index 3 uncoloured. The formatted text needs at least four
        // characters, or setSpan throws. For example, a 10-character result gets spans over 0–3
        // and 4–10.
        var msb: SpannableStringBuilder = SpannableStringBuilder(this.activity!!.resources.getString(R.string.op_richtop_shuijin,s))
        msb.setSpan(ForegroundColorSpan(Color.parseColor("#FFFFBF00")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        msb.setSpan(ForegroundColorSpan(Color.parseColor("#FFFFFFFF")), 4, msb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return msb
    }

    override fun isNeedrecoveryRichTopView(): Boolean {
        return false
    }

}

/*
 * Replaces the program-info online count with popularity values from OppoPopularityModel. The
 * fragment observes the model's popularityBroadcast LiveData and formats each value into
 * tvOnlineCount. Querying starts when the view is created and again on each channel join, and it
 * is cancelled when the channel is left. updateChannelId is overridden with an empty body.
 */
package com.teldafen.mobile.oppo.component

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.View

import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.core.popularity.OppoPopularityModel
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelOnlineCount_EventArgs
import com.yy.mobile.ui.programinfo.ProgramInfoFragment
import com.yymobile.core.channel.ChannelInfo

class OppoProgramInfoComponent:ProgramInfoFragment() {


    override fun getLayoutResId(): Int {
        return R.layout.op_fragment_program_info
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resets the follow state on every creation, before any view exists.
        isFollowed = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        OppoPopularityModel.get(this).startQuery()
    }

    override fun initOnlineAudienceNum() {
        // Placeholder text that stays until the first non-null popularity value arrives.
        tvOnlineCount.text = "...人气"
       // The observer is bound to this fragment's lifecycle, and null values are ignored, so the
       // previous text stays.
       OppoPopularityModel.get(this).popularityBroadcast.observe(this, object : Observer<Int>{
           override fun onChanged(t: Int?) {
               if (t!=null){
                   // 123456 becomes 12.3456 and is shown as "12.35万人气", while 99999 is shown as
                   // "99999人气"; the decimal separator follows the default locale.
                   tvOnlineCount.text =if (t >= 100000) { String.format("%.2f万人气", t / 10000.0) } else { "${t}人气" }
               }
           }
       })
        // Called only after the observer is attached, so later values reach the text view.
        OppoPopularityModel.get(this).start()
    }

    override fun updateChannelId(infoNew: ChannelInfo?) {

    }


    override fun onJoinChannelSuccessAbstract(info: ChannelInfo?) {
        super.onJoinChannelSuccessAbstract(info)
        OppoPopularityModel.get(this).startQuery()
    }



    /**
     * when current channel leaves.
     * @param info
     */
    override fun leaveCurrentChannelAbstract(info: ChannelInfo?){
        super.leaveCurrentChannelAbstract(info)
        OppoPopularityModel.get(this).cancelQuery()
    }

    fun updateCurrentChannelOnlineCount(eventArgs: IChannelLinkClient_updateCurrentChannelOnlineCount_EventArgs?) {
        // OppoPopularityModel 监听
    }

    companion object{
        private val TAG = "OppoProgramInfoComponent"
    }

}

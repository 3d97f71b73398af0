/*
 * Starts a live replay by passing every argument unchanged to
 * `OppoMobileLiveReplayActivity.startActivity`, including the path value `toMobileLiveReplayPath`.
 */
package com.teldafen.mobile.oppo.api.impl

import android.content.Context
import com.teldafen.mobile.oppo.api.OP2YYReplayAction
import com.teldafen.mobile.oppo.replay.OppoMobileLiveReplayActivity

class OP2YYReplayActionImpl : OP2YYReplayAction {

    override fun startReplayLiveActivity(context: Context, replayId: String, uid: Long, playUrl: String,
                                         imgUrl: String, title: String, toMobileLiveReplayPath: Int) {
        OppoMobileLiveReplayActivity.startActivity(context,replayId,uid,playUrl,imgUrl,title,toMobileLiveReplayPath)
    }
}

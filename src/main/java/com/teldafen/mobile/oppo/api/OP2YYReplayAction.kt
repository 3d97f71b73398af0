/*
 * One call opening replay playback with a replay id, uid, play and image urls, a title and an Int
 * toMobileLiveReplayPath.
 */
package com.teldafen.mobile.oppo.api

import android.content.Context

/**
 * 回放：OPPO侧打开YY插件的回放页
 */
interface OP2YYReplayAction {
    fun startReplayLiveActivity(
        context: Context, replayId: String, uid: Long, playUrl: String,
        imgUrl: String, title: String, toMobileLiveReplayPath: Int
    )
}

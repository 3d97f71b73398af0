/*
 * Shows a replay screen opened through startActivity, which passes the replay id, anchor uid, play
 * url, cover url, title and path as intent extras. onCreate reads them back, logs them, shows only
 * the title as a text view and, on a fresh start, sends one play record for this anchor and replay
 * to the live core.
 */
package com.teldafen.mobile.oppo.replay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.live.LiveCore.ILiveCore

/**
 * 回放页：由OPPO侧通过 OP2YYReplayAction 打开，带着回放id、主播uid、播放地址、封面和标题
 */
class OppoMobileLiveReplayActivity : Activity() {

    companion object {
        private const val TAG = "OppoMobileLiveReplayActivity"

        const val EXTRA_REPLAY_ID = "replay_id"
        const val EXTRA_UID = "uid"
        const val EXTRA_PLAY_URL = "play_url"
        const val EXTRA_IMG_URL = "img_url"
        const val EXTRA_TITLE = "title"
        const val EXTRA_PATH = "to_mobile_live_replay_path"

        @JvmStatic
        fun startActivity(context: Context, replayId: String, uid: Long, playUrl: String,
                          imgUrl: String, title: String, toMobileLiveReplayPath: Int) {
            // The extra keys are the public constants above. A caller that builds its own Intent
            // must use the same names and types, with uid as a Long and the path as an Int.
            val intent = Intent(context, OppoMobileLiveReplayActivity::class.java).apply {
                putExtra(EXTRA_REPLAY_ID, replayId)
                putExtra(EXTRA_UID, uid)
                putExtra(EXTRA_PLAY_URL, playUrl)
                putExtra(EXTRA_IMG_URL, imgUrl)
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_PATH, toMobileLiveReplayPath)
            }
            // Started from a non-activity context (the embedding app's application), a new task is
            // needed.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val replayId = intent.getStringExtra(EXTRA_REPLAY_ID)
        // A missing uid reads as 0, which skips the play record below.
        val uid = intent.getLongExtra(EXTRA_UID, 0)
        // A missing title shows as an empty text.
        val title = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        MLog.info(TAG, "replayId = $replayId, uid = $uid, playUrl = ${intent.getStringExtra(EXTRA_PLAY_URL)}, " +
                "path = ${intent.getIntExtra(EXTRA_PATH, 0)}")
        setContentView(TextView(this).apply { text = title })
        // Counts this watch of the anchor's replay.
        if (savedInstanceState == null && uid > 0 && !replayId.isNullOrEmpty()) {
            // savedInstanceState is null only on a fresh start, so a recreated activity, for
            // example after a rotation, does not send the record a second time.
            ICoreManagerBase.getCore(ILiveCore::class.java)?.sendPlayRecord(uid, replayId)
        }
    }
}

/*
 * Opens the feedback screen by building an ARouter route from a path and navigating with the
 * context the caller supplies.
 */
package com.teldafen.mobile.oppo.api.impl

import android.content.Context
import android.net.Uri
import com.teldafen.mobile.oppo.api.OP2YYFeedbackAction
import com.yy.mobile.android.arouter.launcher.ARouter

class OP2YYFeedbackActionImpl : OP2YYFeedbackAction {

    override fun startFeedbackActivity(context: Context) {
        ARouter.getInstance().build(Uri.parse("/PersonalCenter/Feed_Back")).navigation(context)
    }
}

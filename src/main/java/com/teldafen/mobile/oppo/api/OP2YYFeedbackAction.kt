/*
 * One call: open the plug-in's feedback screen from the given Context.
 */
package com.teldafen.mobile.oppo.api

import android.content.Context

/**
 * 反馈：OPPO侧打开YY插件的反馈页
 */
interface OP2YYFeedbackAction {
    fun startFeedbackActivity(context: Context)
}

/*
 * One call: open real-name verification from a Context with optional extras.
 */
package com.teldafen.mobile.oppo.api

import android.content.Context
import android.os.Bundle

/**
 * 实名认证：YY插件请OPPO侧打开实名认证页
 */
interface YY2OPVerifiedAction {
    fun showVerifiedActivity(context: Context, extras: Bundle?)
}

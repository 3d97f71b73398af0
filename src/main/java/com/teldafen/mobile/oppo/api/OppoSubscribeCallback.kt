/*
 * Single-method callback; success reports whether the follow change succeeded.
 */
package com.teldafen.mobile.oppo.api

/**
 * 关注/取消关注的结果
 */
interface OppoSubscribeCallback {
    fun onResult(success: Boolean)
}

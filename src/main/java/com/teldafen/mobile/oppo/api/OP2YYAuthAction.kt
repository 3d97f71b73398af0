/*
 * Binding reports through AuthCallback; the ticket and current id getters may return null, and
 * isYYLogined gives the login state.
 */
package com.teldafen.mobile.oppo.api

import com.yy.mobile.baseapi.AuthCallback

/**
 * 登录：OPPO侧调用YY插件，用OPPO的授权码换YY登录态
 */
interface OP2YYAuthAction {
    /**
     * 绑定登录
     */
    fun bindLogin(accessCode: String, callback: AuthCallback)

    /**
     * 获取当前ticket
     */
    fun getTicket(): String?

    fun getCurrentYYId(): Long?

    fun isYYLogined(): Boolean

    fun logout()
}

/*
 * Single getter returning the current user as string keys mapped to string values.
 */
package com.teldafen.mobile.oppo.api

/**
 * 用户信息：YY插件向OPPO侧取当前用户信息，键为 yyUid、nick、avatar
 */
interface YY2OPUserInfoAction {
    fun getUserInfo(): Map<String, String>
}

/*
 * Single call with no arguments and no result: show the anti-addiction dialog.
 */
package com.teldafen.mobile.oppo.api

/**
 * 青少年模式：OPPO侧调用YY插件
 */
interface OP2YYAdolescentModeAction {
    fun showAntiAddictionDialog()
}

/*
 * Implements AndroidPermission without any real check: every call reports success by invoking
 * onPass, whatever the context or the requested permissions.
 */
package com.teldafen.mobile.oppo.core

import android.content.Context

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.permission.AndroidPermission

/**
 * 透传：放弃权限策略
 *
 */
@DartsRegister(dependent = AndroidPermission::class)
class OppoPermissionCoreImpl : AndroidPermission {
    /**
     * onFail is never invoked, and an empty permission list behaves like any other.
     */
    override fun checkPermission(context: Context, permissions: MutableList<String>, onPass: () -> Unit, onFail: () -> Unit) {
        //全成功
        onPass.invoke()
    }
}

/*
 * Declares what the privilege core offers: a request call, a nullable snapshot of the user's
 * privilege info, a subject for observing that info, and sending a colored barrage with a result
 * callback.
 */
package com.teldafen.mobile.oppo.privilege

import com.yymobile.core.IBaseCore

import io.reactivex.subjects.BehaviorSubject

interface IUserPrivilegeCore : IBaseCore {
    /**
     * 请求用户权益
     */
    fun requestUserPrivilege()

    /**
     * 获取用户权益信息
     */
    fun getUserPrivilegeInfo(): UserPrivilegeInfo?

    fun subscribeUserPrivilegeInfo(): BehaviorSubject<UserPrivilegeInfo>

    /**
     * 发送弹幕
     */
    fun sendBarrage(color: String, message: String, callback: (Boolean?, String?) -> Unit)
}

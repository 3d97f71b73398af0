/*
 * View contract for a personal card screen. A presenter pushes user info, subscribe state, fans
 * count and weekly contribution into it, and reads recent speaks back from it.
 */
package com.teldafen.mobile.oppo.personalcard

import com.yy.mobile.mvp.MvpView
import com.yymobile.core.profile.EntUserInfo
import com.yymobile.core.user.UserInfo

interface IPersonalCardView : MvpView {
    /**
     * 初始化页面，设置数据
     */
    fun initView(userInfo: EntUserInfo, icon: String)

    /**
     * 更新用户信息
     */
    fun updateUserInfoDetail(
        uid: Long,
        userInfo: UserInfo
    )

    /**
     * 更新订阅状态
     */
    fun updateSubscribeStatus(hasSubscribed: Boolean)

    /**
     * 设置粉丝数
     */
    fun setFansCount(fansCount: Int)

    /**
     * 获取最近发言
     */
    fun getRecentSpeaks(): List<String>

    /**
     * 设置周贡献值
     */
    fun setWeeklyContribution(count: Long)

    /**
     * One overload takes a literal message, the other a string resource id.
     */
    fun toast(message: String)

    fun toast(stringResId: Int)
}

/*
 * One call in the other direction: the plug-in asks for balances from an Activity.
 */
package com.teldafen.mobile.oppo.api

import android.app.Activity
import com.yy.mobile.baseapi.YY2OPQueryBalanceCallBack
import java.lang.ref.WeakReference

/**
 * 充值：YY插件调用OPPO侧查询余额；回调只被弱引用，调用方自己持有它
 */
interface YY2OPRechargeAction {
    fun queryBalances(activity: Activity, callback: WeakReference<YY2OPQueryBalanceCallBack>)
}

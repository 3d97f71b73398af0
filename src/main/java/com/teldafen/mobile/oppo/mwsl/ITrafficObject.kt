/*
 * A traffic task that reports when it is done and is told when it may proceed.
 */
package com.teldafen.mobile.oppo.mwsl

interface ITrafficObject {
    //是否结束了，使用流量完成的
    fun overTraffic(): Boolean
    //允许获取流量
    fun allowTraffic()
}

/*
 * Contract for queuing traffic requests, signalling that one has finished, and clearing pending
 * requests.
 */
package com.teldafen.mobile.oppo.mwsl

interface IMwslControllerCore {
    //加入流量任务
    fun requestTraffic(trafficObject: ITrafficObject?)
    //申请的流量结束了
    fun overTradic(trafficObject: ITrafficObject?)
    //清空数据
    fun clear()
}

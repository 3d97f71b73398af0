/*
 * Declares the subscribe contract: sending a subscribe request and querying subscription status
 * for a list of anchors, both returned as RxJava Singles.
 */
package com.teldafen.mobile.oppo.core

import io.reactivex.Single

interface IOppoSubscribeCore {

    /**
     * 发送订阅
     * 1:订阅
     */
    fun requestSubscribe(intention: Byte, anchorId: Long, extendInfo: String): Single<Boolean>

    /**
     * 查询订阅关系
     */
    fun querySubscribeStatus(uid: Long, anchorId: List<Long>): Single<Map<String,Boolean>>
}

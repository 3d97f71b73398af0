/*
 * Answer to a follow query: the querying userId and a status map per anchor.
 */
package com.teldafen.mobile.oppo.api

/**
 * 关注关系查询结果，statusMap 的键是主播uid
 */
interface OppoSubscribeStatusCallback {
    fun onResult(userId: String, statusMap: Map<String, Boolean>)
}

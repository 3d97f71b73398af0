/*
 * Events carry an id, a label and optional string params; getHdid returns non-null.
 */
package com.teldafen.mobile.oppo.api

/**
 * 统计：OPPO侧通过YY插件上报事件
 */
interface OP2YYDataReportAction {
    fun report(eventId: String, labelId: String, params: Map<String, String>?)

    fun getHdid(): String
}

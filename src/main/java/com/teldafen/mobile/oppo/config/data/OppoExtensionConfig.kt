/*
 * Holds one extension entry: an action, an image and a time window, plus showPosition, showTarget,
 * showType and sort, which set where it is shown, to whom, how, and in what order.
 */
package com.teldafen.mobile.oppo.config.data

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class OppoExtensionConfig(
    val action : String,
    val actionType : Int,
    val createTime : Int,
    val endTime : Long,
    val id : Int,
    val image : String,
    val imageType : Int,
    /** 展示位置 */
    val showPosition : Int,
    /** 展示目标 */
    val showTarget : Int,
    /** 展示类型 */
    val showType : Int,
    /** 展示顺序 */
    val sort : Int,
    val startTime : Long,
    val title : String,
    val typeId : Int,
    val yyMobile : String
) : OppoLiveConfig

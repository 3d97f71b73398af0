/*
 * Holds one chat-guide entry as an immutable value: an action with its actionType, an image, a sex
 * value and a startTime-to-endTime window.
 */
package com.teldafen.mobile.oppo.config.data

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class OppoChatGuideConfig(
    val action : String,
    val actionType : Int,
    val createTime : Int,
    val endTime : Long,
    val id : Int,
    val image : String,
    val imageType : Int,
    val sex : Int,
    val startTime : Long,
    val title : String,
    val typeId : Int,
    val yyMobile : String
) : OppoLiveConfig

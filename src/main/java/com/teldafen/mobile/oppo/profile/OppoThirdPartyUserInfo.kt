package com.teldafen.mobile.oppo.profile

/**
 *  @Description: Oppo三方的用户信息
 */
data class OppoThirdPartyUserInfo(
    val yyUid:Long,//对应的YY用户id
    val nick:String?,//用户昵称
    val avatar:String?//用户头像
)

/*
 * Adds channel ids, a user level, a nickname and colour strings to the SVGA base holder.
 */
package com.teldafen.mobile.oppo.privilege.info

class JoinChannelSVGAInfo:BaseSVGAInfo() {

    var sid:Long = 0
    var cid:Long = 0

    var vivoOpenId:String? = null
    var level:Int = 0
    var nickName:String? = null
    var nickNameColor:String? = null
    var levelColor:String? = null
}

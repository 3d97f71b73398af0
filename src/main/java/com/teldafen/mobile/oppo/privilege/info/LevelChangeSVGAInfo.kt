/*
 * Adds a level and a nickname to the SVGA base holder; two instances of this class compare by
 * level, and any other type compares as equal.
 */
package com.teldafen.mobile.oppo.privilege.info

class LevelChangeSVGAInfo:BaseSVGAInfo() {
    var vivoOpenId:String? = null
    var level:Int = 0
    var nickName:String? = null

    override fun compareTo(other: BaseSVGAInfo): Int {
        if(other is LevelChangeSVGAInfo){
            return level - other.level
        }
        return 0
    }
}

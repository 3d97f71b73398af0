/*
 * Carries one user's privilege data, every field nullable, including a list of color options and a
 * count. toString overrides the data-class default and leaves count out of the text.
 */
package com.teldafen.mobile.oppo.privilege

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class UserPrivilegeInfo(
    val oppoOpenid: String?,
    val canColorFont: Boolean?,
    val nickNameColor: String?,
    val canEntranceNotify: Boolean?,
    val level: Int?,
    val nickName: String?,
    val userColorPrivilegeVOs: List<DanmuColorPrivilege>?,
    val count: Int?,
) {
    override fun toString(): String {
        return "UserPrivilegeInfo(vivoOpenid=" + oppoOpenid + ", canColorFont=" + canColorFont +
            ", nickNameColor=" + nickNameColor + ", canEntranceNotify=" + canEntranceNotify +
            ", level=" + level + ", nickName=" + nickName +
            ", userColorPrivilegeVOs=" + userColorPrivilegeVOs + ')'
    }
}

/*
 * Holds one color string with a usable flag and a level number, all nullable.
 */
package com.teldafen.mobile.oppo.privilege

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class DanmuColorPrivilege(
    val canUse: Boolean?,
    val color: String?,
    val canUseLevel: Int?,
)

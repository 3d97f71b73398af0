/*
 * Wraps a single LevelChangeSVGAInfo in a read-only property.
 */
package com.teldafen.mobile.oppo.privilege.events

import com.teldafen.mobile.oppo.privilege.info.LevelChangeSVGAInfo

class Oppo_LevelUpSVGA_EventArgs(val info:LevelChangeSVGAInfo) {
}

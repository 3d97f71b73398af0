/*
 * Wraps a single JoinChannelSVGAInfo in a read-only property.
 */
package com.teldafen.mobile.oppo.privilege.events

import com.teldafen.mobile.oppo.privilege.info.JoinChannelSVGAInfo

class Oppo_JoinChannelSVGA_EventArgs(val info:JoinChannelSVGAInfo) {
}

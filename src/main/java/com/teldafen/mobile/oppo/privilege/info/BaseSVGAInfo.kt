/*
 * Holds an SVGA source URL and its parsed SVGAVideoEntity; by default all instances compare as
 * equal.
 */
package com.teldafen.mobile.oppo.privilege.info

import com.opensource.svgaplayer.SVGAVideoEntity

open class BaseSVGAInfo:Comparable<BaseSVGAInfo> {
    var svgaUrl:String? = null
    var mSVGAVideoEntity:SVGAVideoEntity? = null

    override fun compareTo(other: BaseSVGAInfo): Int {
        return 0
    }
}

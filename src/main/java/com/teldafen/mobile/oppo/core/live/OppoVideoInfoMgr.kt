/*
 * Supplies a fixed app id to the VideoInfoMgr base class.
 */
package com.teldafen.mobile.oppo.core.live

object OppoVideoInfoMgr : VideoInfoMgr() {
    private const val appId = 60428L

    override fun getAppId(): Long {
        return appId
    }
}

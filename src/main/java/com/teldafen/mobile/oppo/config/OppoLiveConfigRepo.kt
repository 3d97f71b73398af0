/*
 * Contract for asynchronously loading the list of configs of one OppoLiveConfig subclass.
 */
package com.teldafen.mobile.oppo.config

import com.teldafen.mobile.oppo.config.data.OppoLiveConfig

import io.reactivex.Single

interface OppoLiveConfigRepo {
    fun <Config : OppoLiveConfig> requestConfig(cls: Class<Config>): Single<List<Config>>
}

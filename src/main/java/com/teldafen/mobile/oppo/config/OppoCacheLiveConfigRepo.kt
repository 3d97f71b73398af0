/*
 * Wraps another repo with an in-memory cache keyed by config class. A hit returns the stored list
 * at once. A miss goes to the wrapped repo and stores the list only when that request succeeds, so
 * a failed load is tried again on the next call.
 */
package com.teldafen.mobile.oppo.config

import com.teldafen.mobile.oppo.config.data.OppoLiveConfig
import com.yy.mobile.util.log.MLog

import io.reactivex.Single

import java.util.concurrent.ConcurrentHashMap

class OppoCacheLiveConfigRepo(private val remoteRepo: OppoLiveConfigRepo) : OppoLiveConfigRepo {
    private val cache = ConfigMap()

    override fun <Config : OppoLiveConfig> requestConfig(cls: Class<Config>): Single<List<Config>> {
        return cache.get(cls)?.let {
            MLog.info(TAG, "get $cls from cache, configs = $it")
            Single.just(it)
        } ?: remoteRepo.requestConfig(cls).doOnSuccess { cache.set(cls, it) }
    }

    private class ConfigMap {
        /**
         * Entries are never removed. If two misses race, both go to the remote repo and the later
         * put wins.
         */
        private val map = ConcurrentHashMap<Class<out OppoLiveConfig>, List<OppoLiveConfig>>()

        fun <Config : OppoLiveConfig> set(cls: Class<Config>, configs: List<Config>) {
            map.put(cls, configs)
        }

        fun <Config : OppoLiveConfig> get(cls: Class<Config>): List<Config>? {
            return map.get(cls) as? List<Config>
        }
    }

    companion object {
        private const val TAG = "OppoCacheLiveConfigRepo"
    }
}

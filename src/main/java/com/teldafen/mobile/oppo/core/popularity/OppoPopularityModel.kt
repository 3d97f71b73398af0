/*
 * Keeps one popularity number for the UI, scoped to a fragment's lifecycle. Two sources write the
 * same LiveData on the main thread. start() subscribes to pushed popularity broadcasts, and
 * startQuery() sends a one-off request for the current anchor after a one-second delay. A
 * broadcast that arrives first disposes of the pending request, so the slower query cannot
 * overwrite a pushed value later. The two Disposable fields are the only shared state, and
 * onCleared releases both.
 */
package com.teldafen.mobile.oppo.core.popularity

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment

import com.yy.ent.mobile.oppo.popularity.server.msg.nano.OppoPopularity
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class OppoPopularityModel : ViewModel() {
    /**
     * Subscription to pushed broadcasts; each start() call replaces it, so only one stays active.
     */
    private var dBroadcast: Disposable? = null
    private var dRequest: Disposable? = null

    val popularityBroadcast = MutableLiveData<Int>()

    fun start() {
        dBroadcast?.dispose()
        dBroadcast = ICoreManagerBase.getEntCore().registerBroadcast(OppoPopularity.PopularityBroadcast::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dRequest?.dispose()
                    dRequest = null
                    MLog.info(TAG, "broadcast rsp = $it")
                    popularityBroadcast.value = it.popularity
                }, {
                    MLog.error(TAG, "error = ${it.message}")
                })
    }

    fun startQuery() {
        // Disposing of the previous request first means repeated calls keep only the newest query
        // in flight.
        dRequest?.dispose()
        dRequest = ICoreManagerBase.getChannelLinkCore().currentAnchorUid
                .delay(1, TimeUnit.SECONDS)
                .flatMap {
                    MLog.info(TAG, "currentAnchorUid = $it")
                    val req = OppoPopularity.PopularityReq()
                    req.aid = it
                    ICoreManagerBase.getEntCore().sendAsSingle(OppoPopularity.PopularityResp::class.java, req)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    MLog.info(TAG, "request rsp = $it")
                    popularityBroadcast.value = it.popularity
                }, {
                    MLog.error(TAG, "request error = ${it.message}")
                })
    }

    fun cancelQuery() {
        dRequest?.dispose()
        dRequest = null
    }

    override fun onCleared() {
        dBroadcast?.dispose()
        dRequest?.dispose()
    }

    companion object {
        private const val TAG = "OppoPopularityModel"
        fun get(fragment: Fragment): OppoPopularityModel {
            // The instance is scoped to the fragment, so every caller passing the same fragment
            // shares one model and its subscriptions.
            return ViewModelProviders.of(fragment).get(OppoPopularityModel::class.java)
        }
    }
}

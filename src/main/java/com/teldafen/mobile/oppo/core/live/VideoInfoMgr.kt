/*
 * Caches the video info of the channel the user is in, and lets concurrent queries for it share
 * one server request. Public queries first check the cached MobVideoInfo. On a miss they go to the
 * four-argument queryVideoInfo, which sends a QueryVideoInfoReq through the ent core. When the
 * target is the current channel or the current top mic anchor, the reply is stored in currentInfo.
 * While such a request is in flight, waitingResult holds a BehaviorSubject so later callers share
 * its outcome instead of sending again. Joining or leaving a channel resets this state, and
 * changes to currentInfo and waitingResult take the instance lock.
 */
package com.teldafen.mobile.oppo.core.live

import com.yy.ent.mobile.anchor.videolist.pb.nano.VideoList
import com.yy.ent.mobile.anchor.videolist.pb.nano.VideoList.MobVideoInfo
import com.yy.ent.mobile.anchor.videolist.pb.nano.VideoList.QueryVideoInfoReq
import com.yy.ent.mobile.anchor.videolist.pb.nano.VideoList.QueryVideoInfoRsp
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.basechannel.IChannelLinkCoreEx
import com.yymobile.core.channel.ChannelState
import com.yymobile.core.ent.EntError
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

abstract class VideoInfoMgr {
    companion object {
        private const val TAG = "VideoInfoMgr"
    }

    protected val channelCore = ICoreManagerBase.getChannelLinkCore() as IChannelLinkCoreEx
    /**
     * Last info fetched for the current channel or anchor; null means nothing is cached.
     */
    protected val currentInfo = AtomicReference<VideoList.MobVideoInfo>()
    /**
     * Non-null only while a cache-backed request is pending; it is read and replaced under
     * synchronized(this).
     */
    @Volatile protected var waitingResult: Subject<VideoList.MobVideoInfo>? = null
    /**
     * Holds only the refresh subscriptions started by onJoinChannelSuccess and is cleared on
     * leave.
     */
    protected val disposable = CompositeDisposable()

    /** App id of the current video app, sent with every video info query. */
    protected abstract fun getAppId(): Long

    /**
     * If the cache belongs to another channel, onLeaveChannel clears it and fails any waiter
     * first. The refresh is posted to the main thread and runs only if currentInfo is non-null at
     * that moment, so right after a channel switch clears the cache no query is made here.
     */
    open fun onJoinChannelSuccess(topSid: Long, subSid: Long) {
        val cache = currentInfo.get()
        if (cache != null && !channelEqual(cache, topSid, subSid)) {
            onLeaveChannel()
        }
        AndroidSchedulers.mainThread().scheduleDirect {
            if (currentInfo.get() != null) {
                disposable.add(queryVideoInfo(topSid, subSid).subscribe(
                        { currentInfo.set(it) },
                        RxUtils.errorConsumer(TAG)
                ))
            }
        }
    }

    open fun onLeaveChannel() {
        MLog.info(TAG, "leaveChannel & clear cache")
        // Disposing outside the lock stops pending refreshes; the waiter is then failed rather
        // than dropped, so callers sharing it do not wait forever.
        disposable.clear()
        synchronized(this) {
            currentInfo.set(null)
            waitingResult?.onError(CancellationException("Request was cancelled because of leaving channel."))
            waitingResult = null
        }
    }

    open fun queryCurrentVideoInfo(): Single<MobVideoInfo> {
        val (topSid, subSid) = getCurrentChannel()
        MLog.info(TAG, "channelState = ${channelCore.channelState}, sid = $topSid, ssid = $subSid")
        // getCurrentChannel yields topSid 0 when neither a current nor a joining channel is known.
        return if (channelCore.channelState == ChannelState.No_Channel || topSid == 0L) {
            Single.error(RuntimeException("Could not queryCurrentVideoInfo while current channel state is 'No_Channel'."))
        } else {
            queryVideoInfo(topSid, subSid)
        }
    }

    open fun getCacheCurrentInfo(): VideoList.MobVideoInfo? = currentInfo.get()

    open fun queryVideoInfo(topSid: Long, subSid: Long): Single<MobVideoInfo> {
        val cache = currentInfo.get()
        return when {
            topSid <= 0L -> Single.error(IllegalArgumentException("QueryVideoInfo with sid = ${topSid}."))
            // channelEqual also lets a top-only request (subSid 0) hit cached info whose subcid
            // equals its topcid.
            cache != null && channelEqual(cache, topSid, subSid) -> Single.just(cache)
            else -> {
                // A non-positive subSid means the top channel itself, e.g. (100, 0) becomes (100,
                // 100); the request is cache-backed only when this pair is the current channel.
                val realSubSid = if (subSid <= 0) topSid else subSid
                val (currentTopSid, currentSubSid) = getCurrentChannel()
                val needCurrent = currentTopSid == topSid && currentSubSid == realSubSid
                queryVideoInfo(topSid, realSubSid, 0L, needCurrent)
            }
        }
    }

    open fun queryVideoInfo(anchorUid: Long): Single<MobVideoInfo> {
        val cache = currentInfo.get()
        return when {
            anchorUid <= 0L -> Single.error(IllegalArgumentException("QueryVideoInfo with anchorUid = ${anchorUid}."))
            // Cache-backed only when the anchor is the current top mic holder.
            cache != null && anchorEqual(cache, anchorUid) -> Single.just(cache)
            else -> queryVideoInfo(0L, 0L, anchorUid, channelCore.currentTopMicId == anchorUid)
        }
    }

    protected open fun queryVideoInfo(topSid: Long, subSid: Long, anchorUid: Long, needCache: Boolean): Single<MobVideoInfo> {
        MLog.info(TAG, "queryVideoInfo sid = $topSid, ssid = $subSid, anchorUid = $anchorUid, needCache = $needCache")
        if (needCache) {
            synchronized(this) {
                MLog.info(TAG, "queryVideoInfo in synchronized")
                val cache = currentInfo.get()
                when {
                    // Since && binds tighter, this branch runs when there is no cache, or when the
                    // cache matches neither the channel nor the anchor. An existing waiter is then
                    // shared through firstOrError. Otherwise this call becomes the waiter, and its
                    // subject is created before the request is sent.
                    cache == null || !channelEqual(cache, topSid, subSid) && !anchorEqual(cache, anchorUid) -> {
                        waitingResult?.let {
                            return it.firstOrError().doOnEvent { info, error ->
                                MLog.info(TAG, "hit cache: info = $info, error = $error")
                            }
                        }
                        waitingResult = BehaviorSubject.create<MobVideoInfo>()
                    }
                    else -> {
                        MLog.info(TAG, "hit cache: info = $cache")
                        return Single.just(cache)
                    }
                }
            }
        }
        // The request carries either a channel pair or an anchor uid, with the other fields 0. A
        // non-zero result or a missing videoInfo becomes an EntError carrying the server message.
        ICoreManagerBase.getEntCore().sendAsSingle(QueryVideoInfoRsp::class.java,
                QueryVideoInfoReq().apply {
                    appid = this@VideoInfoMgr.getAppId()
                    topcid = topSid
                    subcid = subSid
                    uid = anchorUid
                }).map {
                    if (it.result == 0 && it.videoInfo != null) {
                        MLog.info(TAG, "rsp = $it")
                        it.videoInfo
                    } else {
                        MLog.error(TAG, "rsp = $it")
                        throw EntError(it.msg)
                    }
                }.doOnDispose {
                    MLog.error(TAG, "Disposed: queryVideoInfo sid = $topSid, ssid = $subSid, anchorUid = $anchorUid, needCache = $needCache")
                    if (needCache) {
                        synchronized(this) {
                            waitingResult?.onError(CancellationException("Request was Disposed."))
                            waitingResult = null
                        }
                    }
                }.doOnEvent { info, error ->
                    if (needCache) {
                        synchronized(this) {
                            if (info != null) {
                                currentInfo.set(info)
                                waitingResult?.onNext(info)
                            } else {
                                waitingResult?.onError(error)
                            }
                            waitingResult = null
                        }
                    }
                }.let { return it }
    }

    /**
     * While entering a channel whose info has no top sid yet, falls back to the joining ids;
     * returns (0, 0) when neither is known.
     */
    protected open fun getCurrentChannel(): Pair<Long, Long> {
        val chInfo = channelCore.currentChannelInfo
        var topSid = chInfo?.topSid ?: 0
        var subSid = chInfo?.subSid ?: 0
        if (topSid == 0L && channelCore.channelState == ChannelState.Entering_Channel) {
            topSid = channelCore.joiningTopSid
            subSid = channelCore.joiningSubSid
        }
        return topSid to subSid
    }

    /**
     * Example: info with topcid = subcid = 100 matches (100, 100) and (100, 0); info (100, 200)
     * matches only (100, 200).
     */
    protected open fun channelEqual(info: MobVideoInfo, sid: Long, ssid: Long): Boolean {
        val isSameChannel = info.topcid == sid && info.subcid == ssid
        val isSameTopChannel = info.topcid == sid && info.topcid == info.subcid && ssid == 0L && sid > 0
        return isSameChannel || isSameTopChannel
    }

    /**
     * anchorUid 0 never matches, so channel-only requests cannot hit the cache through this check.
     */
    protected open fun anchorEqual(info: MobVideoInfo, anchorUid: Long): Boolean {
        return info.uid == anchorUid && anchorUid > 0L
    }
}

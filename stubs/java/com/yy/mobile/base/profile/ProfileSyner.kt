// Stand-in for the host app's profile sync: init() pulls with the plug-in's puller, transforms, and pushes.
package com.yy.mobile.base.profile

import com.yy.mobile.util.log.MLog
import io.reactivex.disposables.Disposable

abstract class ProfileSyner<T : Any, R : Any> {
    abstract val puller: ProfilePuller<T>
    abstract val pusher: ProfilePusher<R>
    abstract val transformer: ProfileTransformer<T, R>
    private var disposable: Disposable? = null

    open fun init() = sync()

    open fun sync() {
        disposable?.dispose()
        disposable = puller.pullUserInfo()
            .map { transformer.transform(it) }
            .flatMapCompletable { pusher.push(it) }
            .subscribe({}, { MLog.error("ProfileSyner", "sync failed: ${it.message}") })
    }

    open fun unInit() {
        disposable?.dispose()
        disposable = null
    }
}

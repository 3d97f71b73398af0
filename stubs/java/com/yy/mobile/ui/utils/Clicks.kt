// Stand-in for the host app's click stream extension: a View's clicks as an Observable, optionally throttled.
package com.yy.mobile.ui.utils

import android.view.View
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

fun View.clicks(withThrottle: Boolean = false): Observable<Unit> {
    val clicks = Observable.create<Unit> { emitter ->
        setOnClickListener { emitter.onNext(Unit) }
        emitter.setCancellable { setOnClickListener(null) }
    }
    return if (withThrottle) clicks.throttleFirst(500, TimeUnit.MILLISECONDS) else clicks
}

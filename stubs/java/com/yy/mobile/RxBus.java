// Stand-in for the host event bus: post(event) hands the event to every stream registered for its class, on the main thread (at once when posted there).
package com.yy.mobile;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final FlowableProcessor<Object> events = PublishProcessor.create().toSerialized();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            events.onNext(event);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> events.onNext(event));
        }
    }

    public <T> Flowable<T> register(Class<T> cls) {
        return events.ofType(cls).onBackpressureBuffer();
    }

    // The flags choose the delivery thread in the host; here every stream is delivered as post() says.
    public <T> Flowable<T> register(Class<T> cls, boolean flag) {
        return register(cls);
    }

    public <T> Flowable<T> register(Class<T> cls, boolean flag, boolean sync) {
        return register(cls);
    }
}

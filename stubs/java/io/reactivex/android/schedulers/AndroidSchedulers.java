// Stand-in for RxAndroid's AndroidSchedulers: mainThread() posts the work to the main Looper.
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

public final class AndroidSchedulers {
    private static final Scheduler MAIN_THREAD = new Scheduler() {
        @Override
        public Worker createWorker() {
            return new MainWorker(new Handler(Looper.getMainLooper()));
        }
    };

    private AndroidSchedulers() {
    }

    /**
     * RxAndroid routes mainThread() through RxAndroidPlugins, so a test handler can replace it;
     * this stub always returns its own scheduler.
     */
    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }

    private static final class MainWorker extends Scheduler.Worker {
        private final Handler handler;
        private volatile boolean disposed;

        MainWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            // RxAndroid throws NullPointerException here for a null run or unit; this stub has no
            // such check.
            if (disposed) {
                return Disposables.disposed();
            }
            ScheduledRunnable scheduled = new ScheduledRunnable(handler, RxJavaPlugins.onSchedule(run));
            Message message = Message.obtain(handler, scheduled);
            message.obj = this;
            handler.sendMessageDelayed(message, Math.max(0L, unit.toMillis(delay)));
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return Disposables.disposed();
            }
            return scheduled;
        }

        @Override
        public void dispose() {
            disposed = true;
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    private static final class ScheduledRunnable implements Runnable, Disposable {
        private final Handler handler;
        private final Runnable delegate;
        private volatile boolean disposed;

        ScheduledRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override
        public void run() {
            try {
                delegate.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public void dispose() {
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}

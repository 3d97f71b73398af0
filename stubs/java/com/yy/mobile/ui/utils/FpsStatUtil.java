// Stand-in for the host app's FPS statistics: counts the frames a view draws between start and end and logs the rate.
package com.yy.mobile.ui.utils;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Map;

public final class FpsStatUtil {
    private FpsStatUtil() {
    }

    public static final class FPSCalStatHelper {
        private static final Map<String, Run> runs = new HashMap<>();

        private FPSCalStatHelper() {
        }

        public static void startCalFPS(String tag, View view) {
            endCalFPS(tag);
            Run run = new Run(view);
            view.getViewTreeObserver().addOnDrawListener(run);
            runs.put(tag, run);
        }

        public static void endCalFPS(String tag) {
            Run run = runs.remove(tag);
            if (run == null) {
                return;
            }
            final ViewTreeObserver observer = run.view.getViewTreeObserver();
            run.view.post(() -> {
                if (observer.isAlive()) {
                    observer.removeOnDrawListener(run);
                }
            });
            long ms = Math.max(1, SystemClock.uptimeMillis() - run.start);
            MLog.info("FPSCalStatHelper", tag + " fps = " + (run.frames * 1000f / ms));
        }

        private static final class Run implements ViewTreeObserver.OnDrawListener {
            final View view;
            final long start = SystemClock.uptimeMillis();
            int frames;

            Run(View view) {
                this.view = view;
            }

            @Override
            public void onDraw() {
                frames++;
            }
        }
    }
}

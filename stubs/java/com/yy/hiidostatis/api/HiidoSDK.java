// Stand-in for the statistics SDK: records its options and the context it monitors; sends nothing.
package com.yy.hiidostatis.api;

import android.content.Context;

import com.yy.hiidostatis.inner.util.InsideMode;

public final class HiidoSDK {
    private static final HiidoSDK INSTANCE = new HiidoSDK();
    private final Options options = new Options();
    private volatile Context monitoredContext;

    public static final class Options {
        private volatile boolean useOaid = true;
        private volatile InsideMode.HostApp hostApp;

        public Options setUseOaid(boolean use) {
            useOaid = use;
            return this;
        }

        public Options setHostApp(InsideMode.HostApp app) {
            hostApp = app;
            return this;
        }

        public boolean isUseOaid() {
            return useOaid;
        }

        public InsideMode.HostApp getHostApp() {
            return hostApp;
        }
    }

    public static HiidoSDK instance() {
        return INSTANCE;
    }

    public Options getOptions() {
        return options;
    }

    public void registerActivityLifecycleMonitor(Context context) {
        monitoredContext = context;
    }

    // Test hook: the context given to registerActivityLifecycleMonitor.
    public Context getMonitoredContext() {
        return monitoredContext;
    }
}

// Stand-in for the host's JS bridge registry: records the plug-ins that init their JS binders.
package com.yy.mobile.js;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class JsBinders {
    private static final List<Object> PLUGINS = new CopyOnWriteArrayList<>();

    private JsBinders() {
    }

    public static void initPlugin(Object plugin) {
        PLUGINS.add(plugin);
    }

    // Test hook: the plug-ins inited so far.
    public static List<Object> getPlugins() {
        return PLUGINS;
    }
}

// Stand-in for the live plug-in's own event bus: a second RxBus.
package com.yy.mobile.plugin.pluginunionlive;

import com.yy.mobile.RxBus;

public final class PluginBus {
    private static final RxBus BUS = new RxBus();

    private PluginBus() {
    }

    public static RxBus get() {
        return BUS;
    }
}

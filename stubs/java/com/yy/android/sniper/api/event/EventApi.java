// Stand-in for the sniper bus lookup: the live plug-in's bus by name.
package com.yy.android.sniper.api.event;

import com.yy.mobile.plugin.pluginunionlive.PluginBus;

public final class EventApi {
    private EventApi() {
    }

    public static Object getPluginBus(String name) {
        return "plugin_pluginunionlive".equals(name) ? PluginBus.get() : null;
    }
}

// Stand-in for the bridge between the plug-in and the embedding app: a registry of actions by interface, each made once on first lookup.
package com.yy.mobile.replugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiBridge {
    public interface ApiFactory<T> {
        T create();
    }

    private static final Map<Class<?>, ApiFactory<?>> FACTORIES = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Object> APIS = new ConcurrentHashMap<>();

    private ApiBridge() {
    }

    public static <T> void register(Class<T> cls, ApiFactory<T> factory) {
        FACTORIES.put(cls, factory);
        APIS.remove(cls);
    }

    public static <T> T getApi(Class<T> cls) {
        ApiFactory<?> factory = FACTORIES.get(cls);
        if (factory == null) {
            return null;
        }
        return cls.cast(APIS.computeIfAbsent(cls, c -> factory.create()));
    }
}

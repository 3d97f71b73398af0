// Stand-in for the Darts service locator: one registry merged from every installed factory.
package com.yy.android.sniper.api.darts;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DartsApi {
    private static final Map<Class, Darts> REGISTRY = new ConcurrentHashMap<>();

    private DartsApi() {
    }

    public static void init(DartsFactory factory) {
        REGISTRY.putAll(factory.getDartsMap());
    }

    @SuppressWarnings("unchecked")
    public static <T> T getDartsNullable(Class<T> cls) {
        Darts darts = REGISTRY.get(cls);
        if (darts == null) {
            return null;
        }
        Object instance = darts.getDartsInstance();
        if (instance instanceof DartsTransfer && ((DartsTransfer) instance).state.compareAndSet(false, true)) {
            ((DartsTransfer) instance).onDartsCreated();
        }
        return (T) instance;
    }
}

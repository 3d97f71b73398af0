// Stand-in for Spdt: finds an expected class's actual through the plug-in's generated factory, else the host's default.
package com.teldafen.mobile.spdt;

import com.teldafen.mobile.spdt.annotation.OPPO;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Spdt {
    private static volatile Object flavor = new OPPO();
    private static final Map<Class<?>, Object> HOST_DEFAULTS = new ConcurrentHashMap<>();

    private Spdt() {
    }

    public static Object currentFlavor() {
        return flavor;
    }

    // Host hook: the flavour of the running app (OPPO unless set).
    public static void setFlavor(Object current) {
        flavor = current;
    }

    // Host hook: the host's own actual for an expected class, used when no plug-in factory makes one.
    public static <T> void setDefault(Class<T> cls, T actual) {
        HOST_DEFAULTS.put(cls, actual);
    }

    @SuppressWarnings("unchecked")
    public static <T> T of(Class<T> cls) {
        String factoryName = "com.teldafen.mobile.spdt.factory.Oppo" + Math.abs(cls.getName().hashCode()) + "SpdtFactory";
        T actual = null;
        try {
            SpdtExpectToActualFactory<T> factory = (SpdtExpectToActualFactory<T>) Class
                    .forName(factoryName, true, Spdt.class.getClassLoader()).getDeclaredConstructor().newInstance();
            actual = factory.create();
        } catch (ClassNotFoundException e) {
            // the plug-in has no factory for this class
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return actual != null ? actual : cls.cast(HOST_DEFAULTS.get(cls));
    }
}

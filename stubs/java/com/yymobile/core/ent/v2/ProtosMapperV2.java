// Stand-in for the host app's protocol registry: the protocol classes registered per server app.
package com.yymobile.core.ent.v2;

import com.yymobile.core.ent.protos.IEntProtocol;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class ProtosMapperV2 {
    private static final Map<Object, ProtosMapperV2> INSTANCES = new ConcurrentHashMap<>();
    private final Set<Class<? extends IEntProtocol>> protocols = new CopyOnWriteArraySet<>();

    public static ProtosMapperV2 getInstanceByServiceApp(Object serviceApp) {
        return INSTANCES.computeIfAbsent(serviceApp, k -> new ProtosMapperV2());
    }

    public Set<Class<? extends IEntProtocol>> getProtocols() { return protocols; }

    @SafeVarargs
    public final void add(Class<? extends IEntProtocol>... classes) { protocols.addAll(Arrays.asList(classes)); }
}

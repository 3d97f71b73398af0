// Stand-in for the host's necklace (the row of bottom-right buttons of an activity): makes registered beads and shows them in the attached container, in registration order.
package com.yy.mobile.liveapi.necklace;

import android.arch.lifecycle.LifecycleOwner;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class Necklace implements NecklaceContext {
    private static final Map<LifecycleOwner, Necklace> NECKLACES = Collections.synchronizedMap(new WeakHashMap<>());
    private final LifecycleOwner owner;
    private final Map<BeadsId, Bead> beads = new LinkedHashMap<>();
    private final Map<BeadsId, View> views = new HashMap<>();
    private ViewGroup container;

    private Necklace(LifecycleOwner owner) {
        this.owner = owner;
    }

    public static Necklace of(LifecycleOwner owner) {
        synchronized (NECKLACES) {
            Necklace necklace = NECKLACES.get(owner);
            if (necklace == null) {
                necklace = new Necklace(owner);
                NECKLACES.put(owner, necklace);
            }
            return necklace;
        }
    }

    public Necklace register(BeadFactory factory, BeadsId id) {
        Bead bead = factory.create(this, owner.getLifecycle(), new BeadsConfig());
        beads.put(id, bead);
        removeView(id);
        addView(id, bead);
        return this;
    }

    public void unregister() {
        for (BeadsId id : beads.keySet()) {
            removeView(id);
        }
        beads.clear();
    }

    // Host hook: the view group (the component's necklace view) that shows the beads.
    public void attach(ViewGroup view) {
        for (BeadsId id : beads.keySet()) {
            removeView(id);
        }
        container = view;
        for (Map.Entry<BeadsId, Bead> e : beads.entrySet()) {
            addView(e.getKey(), e.getValue());
        }
    }

    // Test hook: the beads made so far, by id.
    public Map<BeadsId, Bead> getBeads() {
        return beads;
    }

    private void addView(BeadsId id, Bead bead) {
        if (container != null) {
            View view = bead.createView(container);
            if (view != null) {
                container.addView(view);
                views.put(id, view);
            }
        }
    }

    private void removeView(BeadsId id) {
        View view = views.remove(id);
        if (view != null && container != null) {
            container.removeView(view);
        }
    }
}

// Stand-in for the host app's button beads whose features are not here: the bead shows no view.
package com.yy.mobile.ui.profile.bead;

import android.arch.lifecycle.Lifecycle;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.liveapi.necklace.Bead;
import com.yy.mobile.liveapi.necklace.BeadFactory;
import com.yy.mobile.liveapi.necklace.BeadsConfig;
import com.yy.mobile.liveapi.necklace.NecklaceContext;
import com.yy.mobile.ui.profile.InteractiveExpandComponent;

public class AbsentBead implements Bead {
    @Override
    public View createView(ViewGroup parent) {
        return null;
    }

    public static class Factory implements BeadFactory {
        public Factory(InteractiveExpandComponent.BaseIconDelegate delegate) {
        }

        @Override
        public Bead create(NecklaceContext necklace, Lifecycle lifecycle, BeadsConfig beadsConfig) {
            return new AbsentBead();
        }
    }
}

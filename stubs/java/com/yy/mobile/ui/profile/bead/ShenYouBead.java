// Stand-in for the host app's ShenYou button bead: that host feature is not here, so the bead shows no view.
package com.yy.mobile.ui.profile.bead;

import com.yy.mobile.ui.profile.InteractiveExpandComponent;

public class ShenYouBead extends AbsentBead {
    public static class Factory extends AbsentBead.Factory {
        public Factory(InteractiveExpandComponent.BaseIconDelegate delegate) {
            super(delegate);
        }
    }
}

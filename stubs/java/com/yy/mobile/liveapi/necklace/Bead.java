// Stand-in for one button ("bead") of the host's necklace: makes its view when the necklace shows it.
package com.yy.mobile.liveapi.necklace;

import android.view.View;
import android.view.ViewGroup;

public interface Bead {
    View createView(ViewGroup parent);
}

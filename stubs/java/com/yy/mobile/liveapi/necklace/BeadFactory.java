// Stand-in for the maker of a bead that a necklace registers.
package com.yy.mobile.liveapi.necklace;

import android.arch.lifecycle.Lifecycle;

public interface BeadFactory {
    Bead create(NecklaceContext necklace, Lifecycle lifecycle, BeadsConfig beadsConfig);
}

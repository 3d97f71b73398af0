// Stand-in for the host's per-bead settings handed to a bead factory (the host sets none).
package com.yy.mobile.liveapi.necklace;

public final class BeadsConfig {
}

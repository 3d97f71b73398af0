// Stand-in for the necklace as its beads see it.
package com.yy.mobile.liveapi.necklace;

public interface NecklaceContext {
}

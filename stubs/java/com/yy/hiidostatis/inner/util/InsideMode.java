// Stand-in for the statistics SDK's host-app modes.
package com.yy.hiidostatis.inner.util;

public final class InsideMode {
    private InsideMode() {
    }

    public enum HostApp {
        VIVO
    }
}

// Stand-in for the SVGA player's parsed animation: a plain holder of the source it was parsed from.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final String mSource;

    public SVGAVideoEntity(String source) {
        mSource = source;
    }

    public String getSource() {
        return mSource;
    }
}

// Stand-in for the SVGA player's drawable: holds the animation and its dynamic entity; draws nothing.
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Draws nothing, unlike the SVGA player's drawable, which paints the current animation frame on
 * each draw while it is not cleared.
 */
public class SVGADrawable extends Drawable {
    private final SVGAVideoEntity mVideoItem;
    private final SVGADynamicEntity mDynamicItem;
    private boolean mCleared = true;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this(videoItem, new SVGADynamicEntity());
    }

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        mVideoItem = videoItem;
        mDynamicItem = dynamicItem;
    }

    public SVGAVideoEntity getVideoItem() {
        return mVideoItem;
    }

    public SVGADynamicEntity getDynamicItem() {
        return mDynamicItem;
    }

    public boolean getCleared() {
        return mCleared;
    }

    public void setCleared(boolean cleared) {
        mCleared = cleared;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}

// Stand-in for the SVGA player's dynamic entity: records the images that replace the animation's keyed layers.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.HashMap;

public class SVGADynamicEntity {
    private final HashMap<String, Bitmap> mDynamicImage = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        mDynamicImage.put(forKey, bitmap);
    }

    public HashMap<String, Bitmap> getDynamicImage() {
        return mDynamicImage;
    }
}

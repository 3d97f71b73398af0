// Stand-in for the SVGA player's dynamic entity: records the images and texts that replace the animation's keyed layers.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.TextPaint;

import java.util.HashMap;

public class SVGADynamicEntity {
    private final HashMap<String, Bitmap> mDynamicImage = new HashMap<>();
    private final HashMap<String, String> mDynamicImageUrl = new HashMap<>();
    private final HashMap<String, String> mDynamicText = new HashMap<>();
    private final HashMap<String, TextPaint> mDynamicTextPaint = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        mDynamicImage.put(forKey, bitmap);
    }

    public void setDynamicImage(String url, String forKey) {
        mDynamicImageUrl.put(forKey, url);
    }

    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        mDynamicText.put(forKey, text);
        mDynamicTextPaint.put(forKey, textPaint);
    }

    public HashMap<String, Bitmap> getDynamicImage() {
        return mDynamicImage;
    }

    public HashMap<String, String> getDynamicImageUrl() {
        return mDynamicImageUrl;
    }

    public HashMap<String, String> getDynamicText() {
        return mDynamicText;
    }

    public HashMap<String, TextPaint> getDynamicTextPaint() {
        return mDynamicTextPaint;
    }
}

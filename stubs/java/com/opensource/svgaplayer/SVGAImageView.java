// Stand-in for the SVGA player's view: an ImageView holding its SVGADrawable that records start/stop (a finite run ends when the main looper next runs).
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plays no frames and never calls onStep or onRepeat, unlike the SVGA player's view. A positive
 * loop count here ends the run when the main looper next runs, rather than after that many plays.
 */
public class SVGAImageView extends ImageView {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFinish = () -> stopAnimation(getClearsAfterStop());
    private int mLoops;
    private boolean mClearsAfterStop = true;
    private boolean mAnimating;
    private SVGACallback mCallback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return mLoops;
    }

    public void setLoops(int loops) {
        mLoops = loops;
    }

    public boolean getClearsAfterStop() {
        return mClearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        mClearsAfterStop = clearsAfterStop;
    }

    public SVGACallback getCallback() {
        return mCallback;
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    public boolean isAnimating() {
        return mAnimating;
    }

    public void startAnimation() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof SVGADrawable)) {
            return;
        }
        mHandler.removeCallbacks(mFinish);
        ((SVGADrawable) drawable).setCleared(false);
        mAnimating = true;
        if (mLoops > 0) {
            mHandler.post(mFinish);
        }
    }

    public void stopAnimation() {
        stopAnimation(mClearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        mHandler.removeCallbacks(mFinish);
        if (clear && getDrawable() instanceof SVGADrawable) {
            ((SVGADrawable) getDrawable()).setCleared(true);
        }
        if (mAnimating) {
            mAnimating = false;
            if (mCallback != null) {
                mCallback.onFinished();
            }
        }
    }
}

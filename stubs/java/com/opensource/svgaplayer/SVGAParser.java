// Stand-in for the SVGA player's parser: fetches nothing; completes on the main looper with an entity for the source.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {
    public SVGAParser(Context context) {
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        // This stub fetches nothing; SVGAPlayer downloads and parses the file at the URL.
        new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(new SVGAVideoEntity(url.toString())));
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}

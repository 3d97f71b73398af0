// Stand-in for Glide: loads no network image; requests show a local file's bitmap or the placeholder/error/fallback drawable.
package com.bumptech.glide;

import android.content.Context;
import android.view.View;

public class Glide {
    /**
     * Ignores context, unlike Glide.
     */
    public static RequestManager with(Context context) {
        return new RequestManager();
    }

    public static RequestManager with(View view) {
        return new RequestManager();
    }
}

// Stand-in for the host app's shared Gson for HTTP answers.
package com.yymobile.core.live.basedata;

import com.google.gson.Gson;

public final class BaseNetDataUtil {
    private static final Gson GSON = new Gson();

    private BaseNetDataUtil() {}

    public static Gson getMGson() { return GSON; }
}

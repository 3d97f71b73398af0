// Stand-in for the host app's JSON helper (Gson underneath).
package com.yy.mobile.util.json;

import com.google.gson.Gson;

public class JsonParser {
    private static final Gson GSON = new Gson();

    public static <T> T parseJsonObject(String json, Class<T> cls) { return GSON.fromJson(json, cls); }
}

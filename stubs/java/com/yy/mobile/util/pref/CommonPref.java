// Stand-in for the host app's shared preferences (the app context's "CommonPref" file).
package com.yy.mobile.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;

public class CommonPref {
    private static final CommonPref INSTANCE = new CommonPref();

    public static CommonPref instance() { return INSTANCE; }

    private SharedPreferences prefs() {
        return BasicConfig.getInstance().getAppContext().getSharedPreferences("CommonPref", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) { return prefs().getInt(key, defaultValue); }

    public void putInt(String key, int value) { prefs().edit().putInt(key, value).apply(); }
}

// Stand-in for the host app's basic config: holds the application context the run sets.
package com.yy.mobile.config;

import android.content.Context;

public class BasicConfig {
    private static final BasicConfig INSTANCE = new BasicConfig();
    private volatile Context appContext;

    public static BasicConfig getInstance() { return INSTANCE; }

    public Context getAppContext() { return appContext; }

    public void setAppContext(Context context) { appContext = context; }
}

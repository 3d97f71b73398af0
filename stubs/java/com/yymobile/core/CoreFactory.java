// Stand-in for the host app's core factory: looks cores up in the Darts registry.
package com.yymobile.core;

import com.yy.android.sniper.api.darts.DartsApi;

public final class CoreFactory {
    private CoreFactory() {}

    public static <T> T getCore(Class<T> cls) { return DartsApi.getDartsNullable(cls); }
}

// Stand-in for the host app's core manager: looks every core up in the Darts registry.
package com.yymobile.core;

import com.yy.android.sniper.api.darts.DartsApi;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.ent.IEntCore;
import com.yymobile.core.user.IUserCore;

public final class ICoreManagerBase {
    private ICoreManagerBase() {}

    public static <T> T getCore(Class<T> cls) { return DartsApi.getDartsNullable(cls); }

    public static IChannelLinkCore getChannelLinkCore() { return getCore(IChannelLinkCore.class); }

    public static IEntCore getEntCore() { return getCore(IEntCore.class); }

    public static IUserCore getUserCore() { return getCore(IUserCore.class); }
}

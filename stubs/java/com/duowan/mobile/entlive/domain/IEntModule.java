// Stand-in for the host's live module contract: what the module manager runs on each module.
package com.duowan.mobile.entlive.domain;

import com.yy.live.basic.module.management.ELModuleContext;

public interface IEntModule {
    void init(ELModuleContext moduleContext, String extend);

    void onEventBind();

    void onEventUnBind();

    void onDispose();
}

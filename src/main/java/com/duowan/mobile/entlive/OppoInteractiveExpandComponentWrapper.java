/*
 * Builds each OppoInteractiveExpandComponent as a new instance, so no state carries from one
 * created component to the next; arguments are set before injection.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;
import com.teldafen.mobile.oppo.component.OppoInteractiveExpandComponent;
import com.teldafen.mobile.oppo.component.OppoInteractiveExpandComponent$$ARouter$$Autowired;
import com.teldafen.mobile.oppo.template.audience.OppoAudiencePluginConfig;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

/**
 * 创建 OppoInteractiveExpandComponent，参数取自 OppoAudiencePluginConfig.setupInteractiveExpand()，再注入 @Autowired 字段。
 */
public final class OppoInteractiveExpandComponentWrapper extends ComponentWrapper {

    @Override
    public IComponent create(TrunkContainerConfig config) {
        OppoInteractiveExpandComponent component = new OppoInteractiveExpandComponent();
        // A null config, or one of any other class, takes the empty-Bundle branch.
        component.setArguments(config instanceof OppoAudiencePluginConfig
                ? ((OppoAudiencePluginConfig) config).setupInteractiveExpand() : new Bundle());
        // Injection comes last, after the arguments are in place; moving it above setArguments
        // would leave it nothing from the config to read.
        new OppoInteractiveExpandComponent$$ARouter$$Autowired().inject(component);
        return component;
    }
}

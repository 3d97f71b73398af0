/*
 * Builds the OppoPrivateChatComponent for the container without arguments and without field
 * injection.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;
import com.teldafen.mobile.oppo.privatechat.OppoPrivateChatComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

/**
 * 创建 OppoPrivateChatComponent；配置不为它提供参数。
 */
public final class OppoPrivateChatComponentWrapper extends ComponentWrapper {

    /**
     * Every call returns a new component whatever the config, null included.
     */
    @Override
    public IComponent create(TrunkContainerConfig config) {
        return new OppoPrivateChatComponent();
    }
}

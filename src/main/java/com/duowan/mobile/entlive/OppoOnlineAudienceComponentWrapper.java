/*
 * Starts from the component newInstance() produces and adds to its arguments instead of replacing
 * them.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;
import com.teldafen.mobile.oppo.onlineaudience.OppoOnlineAudienceComponent;
import com.teldafen.mobile.oppo.onlineaudience.OppoOnlineAudienceComponent$$ARouter$$Autowired;
import com.teldafen.mobile.oppo.template.audience.OppoAudiencePluginConfig;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

/**
 * 创建 OppoOnlineAudienceComponent，参数取自 OppoAudiencePluginConfig.showAudienceMic()，再注入 @Autowired 字段。
 */
public final class OppoOnlineAudienceComponentWrapper extends ComponentWrapper {

    @Override
    public IComponent create(TrunkContainerConfig config) {
        OppoOnlineAudienceComponent component = OppoOnlineAudienceComponent.newInstance();
        if (config instanceof OppoAudiencePluginConfig) {
            // putAll merges into the component's existing arguments, so keys newInstance() set
            // survive unless showAudienceMic() has the same key, whose value then wins; other
            // configs, null included, leave the arguments as newInstance() made them.
            component.getArguments().putAll(((OppoAudiencePluginConfig) config).showAudienceMic());
        }
        new OppoOnlineAudienceComponent$$ARouter$$Autowired().inject(component);
        return component;
    }
}

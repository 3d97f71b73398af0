/*
 * Turns a container config into a ready OppoChatEmotionComponent in three steps, in this order:
 * create, set arguments, inject.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;
import com.teldafen.mobile.oppo.publicchat.OppoChatEmotionComponent;
import com.teldafen.mobile.oppo.publicchat.OppoChatEmotionComponent$$ARouter$$Autowired;
import com.teldafen.mobile.oppo.template.audience.OppoAudiencePluginConfig;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

/**
 * 创建 OppoChatEmotionComponent，参数取自 OppoAudiencePluginConfig.showHotWords()，再注入 @Autowired 字段。
 */
public final class OppoChatEmotionComponentWrapper extends ComponentWrapper {

    @Override
    public IComponent create(TrunkContainerConfig config) {
        OppoChatEmotionComponent component = new OppoChatEmotionComponent();
        // instanceof is false for null and for any other config class, so those get an empty
        // Bundle rather than no arguments.
        component.setArguments(config instanceof OppoAudiencePluginConfig
                ? ((OppoAudiencePluginConfig) config).showHotWords() : new Bundle());
        // Runs after setArguments, so the injector reads the Bundle just set.
        new OppoChatEmotionComponent$$ARouter$$Autowired().inject(component);
        return component;
    }
}

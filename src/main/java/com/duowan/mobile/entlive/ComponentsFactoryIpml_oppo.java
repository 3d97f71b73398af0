/*
 * Fills the three lookup tables inherited from ComponentsFactory: each component class maps to its
 * wrapper class, the OppoBaseConfig template config maps to the ordered list of component classes
 * it uses, and the same config maps to its plugin config class. All eight classes in the list also
 * appear as wrapper keys, so each listed component has a wrapper.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.container.config.OppoBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory;
import com.teldafen.mobile.oppo.component.OppoBottomExpandFunctionsComponent;
import com.teldafen.mobile.oppo.component.OppoInteractiveExpandComponent;
import com.teldafen.mobile.oppo.component.OppoProgramInfoComponent;
import com.teldafen.mobile.oppo.component.revenue.livetemplate.OppoLiveComponent;
import com.teldafen.mobile.oppo.onlineaudience.OppoOnlineAudienceComponent;
import com.teldafen.mobile.oppo.privatechat.OppoPrivateChatComponent;
import com.teldafen.mobile.oppo.privilege.UserPrivilegeComponent;
import com.teldafen.mobile.oppo.publicchat.OppoChatEmotionComponent;
import com.teldafen.mobile.oppo.template.audience.OppoAudiencePluginConfig;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

import java.util.ArrayList;

/**
 * 加map方式
 */
public final class ComponentsFactoryIpml_oppo extends ComponentsFactory {


    /**
     * Registers the component wrappers, the component list for OppoBaseConfig and its plugin
     * config. Each component class put in the list should also have a wrapper registered
     * below, or the factory has no wrapper for it.
     */
    @Override
    public final void initClzMap() {
        mComponentWrappers.put(OppoProgramInfoComponent.class, OppoProgramInfoComponentWrapper.class);
        mComponentWrappers.put(OppoLiveComponent.class, OppoLiveComponentWrapper.class);
        mComponentWrappers.put(OppoInteractiveExpandComponent.class, OppoInteractiveExpandComponentWrapper.class);
        mComponentWrappers.put(OppoOnlineAudienceComponent.class, OppoOnlineAudienceComponentWrapper.class);
        // The fully qualified name is the same class as the imported UserPrivilegeComponent, so
        // this key matches the entry added to the list below.
        mComponentWrappers.put(com.teldafen.mobile.oppo.privilege.UserPrivilegeComponent.class, UserPrivilegeComponentWrapper.class);
        mComponentWrappers.put(OppoBottomExpandFunctionsComponent.class, OppoBottomExpandFunctionsComponentWrapper.class);
        mComponentWrappers.put(OppoPrivateChatComponent.class, OppoPrivateChatComponentWrapper.class);
        mComponentWrappers.put(OppoChatEmotionComponent.class, OppoChatEmotionComponentWrapper.class);

        // 看播条（普通模版）
        ArrayList<Class<? extends IComponent>> audienceTopComponentList = new ArrayList<Class<? extends IComponent>>();
        // The list keeps the components in exactly this order, and nothing stops the same class
        // from being added twice.
        audienceTopComponentList.add(OppoBottomExpandFunctionsComponent.class);
        audienceTopComponentList.add(OppoOnlineAudienceComponent.class);
        audienceTopComponentList.add(OppoChatEmotionComponent.class);
        audienceTopComponentList.add(OppoLiveComponent.class);
        audienceTopComponentList.add(com.teldafen.mobile.oppo.privilege.UserPrivilegeComponent.class);
        audienceTopComponentList.add(OppoInteractiveExpandComponent.class);
        audienceTopComponentList.add(OppoProgramInfoComponent.class);
        audienceTopComponentList.add(OppoPrivateChatComponent.class);
        // The list is keyed by the config class, the same key used for the plugin config on the
        // next statement, so both lookups start from OppoBaseConfig.
        mConfigToComponentMap.put(OppoBaseConfig.class, audienceTopComponentList);

        mConfigExtendMap.put(OppoBaseConfig.class, OppoAudiencePluginConfig.class);
    }
}

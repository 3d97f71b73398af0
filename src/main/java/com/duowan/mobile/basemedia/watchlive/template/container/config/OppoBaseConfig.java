package com.duowan.mobile.basemedia.watchlive.template.container.config;

import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;

/**
 * 看播基础模版配置：ComponentsFactoryIpml_oppo 为它列出组件，OppoAudiencePluginConfig 扩展它。
 */
public class OppoBaseConfig extends TrunkContainerConfig {
}

// Stand-in for the host live room's channel parameter object: holds what the scene strategy set.
package com.duowan.mobile.basemedia.watchlive.template;

public class ChannelBaseParam implements IChannelBaseParam {
    private String templateId;
    private String function;

    @Override
    public void updateTemplateId(String templateId) {
        this.templateId = templateId;
    }

    @Override
    public void updateFunction(String function) {
        this.function = function;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getFunction() {
        return function;
    }
}

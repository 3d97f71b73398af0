// Stand-in for the host live room's channel parameter: the template id and function a scene strategy sets.
package com.duowan.mobile.basemedia.watchlive.template;

public interface IChannelBaseParam {
    void updateTemplateId(String templateId);

    void updateFunction(String function);
}

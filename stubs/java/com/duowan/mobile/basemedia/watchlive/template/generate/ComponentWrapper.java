// Stand-in for the host template's component wrapper: makes one component for the room's config.
package com.duowan.mobile.basemedia.watchlive.template.generate;

import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

public abstract class ComponentWrapper {
    public abstract IComponent create(TrunkContainerConfig config);
}

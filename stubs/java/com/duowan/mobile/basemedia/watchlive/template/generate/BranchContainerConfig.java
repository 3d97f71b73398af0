// Stand-in for the host template's branch config: a plug-in's config extending a trunk config.
package com.duowan.mobile.basemedia.watchlive.template.generate;

public abstract class BranchContainerConfig extends TrunkContainerConfig {
    private final TrunkContainerConfig parent;

    public BranchContainerConfig(TrunkContainerConfig parent) {
        this.parent = parent;
    }

    public TrunkContainerConfig getParent() {
        return parent;
    }
}

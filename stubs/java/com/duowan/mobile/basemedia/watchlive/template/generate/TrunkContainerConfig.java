// Stand-in for the host template's trunk config: a base template whose components a factory lists.
package com.duowan.mobile.basemedia.watchlive.template.generate;

public abstract class TrunkContainerConfig {
}

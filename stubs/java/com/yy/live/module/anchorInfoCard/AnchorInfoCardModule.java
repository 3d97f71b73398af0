// Stand-in for the host's anchor-info-card live module: a plain module that the module manager runs.
package com.yy.live.module.anchorInfoCard;

import com.yy.live.basic.module.management.ELBasicModule;

public class AnchorInfoCardModule extends ELBasicModule {
}

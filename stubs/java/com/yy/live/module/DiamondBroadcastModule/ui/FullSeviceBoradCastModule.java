// Stand-in for the host's full-service-broadcast live module: a plain module that the module manager runs.
package com.yy.live.module.DiamondBroadcastModule.ui;

import com.yy.live.basic.module.management.ELBasicModule;

public class FullSeviceBoradCastModule extends ELBasicModule {
}

// Stand-in for the host's all-broadcast live module: a plain module that the module manager runs.
package com.yy.live.module.tempbroadcast;

import com.yy.live.basic.module.management.ELBasicModule;

public class AllBroadcastModule extends ELBasicModule {
}

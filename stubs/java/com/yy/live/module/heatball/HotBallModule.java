// Stand-in for the host's heat-ball live module: a plain module that the module manager runs.
package com.yy.live.module.heatball;

import com.yy.live.basic.module.management.ELBasicModule;

public class HotBallModule extends ELBasicModule {
}

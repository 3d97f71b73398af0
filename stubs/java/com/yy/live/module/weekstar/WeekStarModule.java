// Stand-in for the host's week-star live module: a plain module that the module manager runs.
package com.yy.live.module.weekstar;

import com.yy.live.basic.module.management.ELBasicModule;

public class WeekStarModule extends ELBasicModule {
}

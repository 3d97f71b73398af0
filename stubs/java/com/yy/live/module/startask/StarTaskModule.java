// Stand-in for the host's star-task live module: a plain module that the module manager runs.
package com.yy.live.module.startask;

import com.yy.live.basic.module.management.ELBasicModule;

public class StarTaskModule extends ELBasicModule {
}

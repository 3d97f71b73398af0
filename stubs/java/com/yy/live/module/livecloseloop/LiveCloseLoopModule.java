// Stand-in for the host's live-close-loop live module: a plain module that the module manager runs.
package com.yy.live.module.livecloseloop;

import com.yy.live.basic.module.management.ELBasicModule;

public class LiveCloseLoopModule extends ELBasicModule {
}

// Stand-in for the host's PK live module: a plain module that the module manager runs.
package com.yy.live.module.pk;

import com.yy.live.basic.module.management.ELBasicModule;

public class PKModule extends ELBasicModule {
}

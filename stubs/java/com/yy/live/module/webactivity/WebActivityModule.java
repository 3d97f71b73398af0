// Stand-in for the host's web-activity live module: a plain module that the module manager runs.
package com.yy.live.module.webactivity;

import com.yy.live.basic.module.management.ELBasicModule;

public class WebActivityModule extends ELBasicModule {
}

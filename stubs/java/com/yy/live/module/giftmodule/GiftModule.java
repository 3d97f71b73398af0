// Stand-in for the host gift live module that the plug-in's gift module extends: a plain module that the module manager runs.
package com.yy.live.module.giftmodule;

import com.yy.live.basic.module.management.ELBasicModule;

public class GiftModule extends ELBasicModule {
}

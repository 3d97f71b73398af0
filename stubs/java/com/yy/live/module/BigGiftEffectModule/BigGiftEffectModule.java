// Stand-in for the host's big-gift-effect live module: a plain module that the module manager runs.
package com.yy.live.module.BigGiftEffectModule;

import com.yy.live.basic.module.management.ELBasicModule;

public class BigGiftEffectModule extends ELBasicModule {
}

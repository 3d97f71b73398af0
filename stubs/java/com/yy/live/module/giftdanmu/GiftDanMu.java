// Stand-in for the host's gift-danmu live module: a plain module that the module manager runs.
package com.yy.live.module.giftdanmu;

import com.yy.live.basic.module.management.ELBasicModule;

public class GiftDanMu extends ELBasicModule {
}

// Stand-in for the host's gift-stream-light live module: a plain module that the module manager runs.
package com.yy.live.module.streamlight;

import com.yy.live.basic.module.management.ELBasicModule;

public class GiftStreamLightModule extends ELBasicModule {
}

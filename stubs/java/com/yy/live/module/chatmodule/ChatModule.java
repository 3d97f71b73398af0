// Stand-in for the host's chat live module: a plain module that the module manager runs.
package com.yy.live.module.chatmodule;

import com.yy.live.basic.module.management.ELBasicModule;

public class ChatModule extends ELBasicModule {
}

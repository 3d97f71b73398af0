// Stand-in for the host's common-function-notice live module: a plain module that the module manager runs.
package com.yy.live.module.commonfuncnotice;

import com.yy.live.basic.module.management.ELBasicModule;

public class CommonFuncNoticeModule extends ELBasicModule {
}

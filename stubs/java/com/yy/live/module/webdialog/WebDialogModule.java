// Stand-in for the host's web-dialog live module: a plain module that the module manager runs.
package com.yy.live.module.webdialog;

import com.yy.live.basic.module.management.ELBasicModule;

public class WebDialogModule extends ELBasicModule {
}

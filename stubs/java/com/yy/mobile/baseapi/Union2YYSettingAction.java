// Stand-in for the union side's settings action (the plug-in registers it; nothing here calls it).
package com.yy.mobile.baseapi;

public interface Union2YYSettingAction {
}

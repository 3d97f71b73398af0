// Stand-in for the union side's settings action implementation.
package com.yy.mobile.union;

import com.yy.mobile.baseapi.Union2YYSettingAction;

public enum Union2YYSettingActionImpl implements Union2YYSettingAction {
    INSTANCE
}

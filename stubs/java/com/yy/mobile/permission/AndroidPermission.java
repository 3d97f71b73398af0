// Stand-in for the host app's permission service interface, looked up through Darts.
package com.yy.mobile.permission;

import android.content.Context;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface AndroidPermission {
    void checkPermission(Context context, List<String> permissions, Function0<Unit> onPass, Function0<Unit> onFail);
}

// Stand-in for the host app's common HTTP parameters; the stand-in host adds none.
package com.yymobile.core.utils;

import com.yy.mobile.http.DefaultRequestParam;
import com.yy.mobile.http.RequestParam;

public final class CommonParamUtil {
    private CommonParamUtil() {}

    public static RequestParam fillCommonParam() { return new DefaultRequestParam(); }
}

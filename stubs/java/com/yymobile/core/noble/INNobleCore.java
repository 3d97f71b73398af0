// Stand-in for the host app's noble core.
package com.yymobile.core.noble;

import com.yymobile.core.noble.bean.NobleInfoBean;

public interface INNobleCore {
    int getVulgarTag();

    boolean isNewNobleType();

    NobleInfoBean getNobleInfoBean();
}

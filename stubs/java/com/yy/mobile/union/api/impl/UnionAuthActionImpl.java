// Stand-in for the union side's auth: answers from the host login state (LoginUtil) that the run sets.
package com.yy.mobile.union.api.impl;

import com.yy.mobile.baseapi.Union2YYAuthAction;
import com.yy.mobile.bizmodel.login.LoginUtil;

public enum UnionAuthActionImpl implements Union2YYAuthAction {
    INSTANCE;

    @Override
    public Long getCurrentYYId() {
        return LoginUtil.getUid();
    }

    @Override
    public boolean isYYLogined() {
        return LoginUtil.isLogined();
    }

    @Override
    public void logout() {
        LoginUtil.logout();
    }
}

// Stand-in for the union side's auth action: the host account state.
package com.yy.mobile.baseapi;

public interface Union2YYAuthAction {
    Long getCurrentYYId();

    boolean isYYLogined();

    void logout();
}

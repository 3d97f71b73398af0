// Stand-in for the host app's common-screen core: the chat area size a business sets for portrait.
package com.yymobile.core.commomscreen;

public interface ICommonScreenCore {
    VerticalParams getVerticalParams(String businessId);

    class VerticalParams {
        public int width;
        public int height;
    }
}

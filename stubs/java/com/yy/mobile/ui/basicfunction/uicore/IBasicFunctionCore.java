// Stand-in for the host app's basic-function core interface (the example registers host2.BasicFunctionCoreImpl).
package com.yy.mobile.ui.basicfunction.uicore;

public interface IBasicFunctionCore {
    void hideScreenElementsView();

    boolean getFlyTicketTrans();

    void setFlyTicketTrans(boolean flyTicketTrans);

    void showSlideFunctionsComponent();

    boolean isSlideFunctionComponentShowing();

    void hideSlideFunctionsComponent();

    void addSlideMenuRedDot(String tag);

    void removeSlideMenuRedDot(String tag);

    void clearData();
}

// Stand-in for the host app's basic-function core: records the hidden-screen request, the fly-ticket flag and red dots; its own slide panel shows unless the channel controller takes it over.
package com.yy.mobile.ui.host2;

import com.yy.mobile.channel.core.AbsChannelControllerCore;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yymobile.core.ICoreManagerBase;

import java.util.LinkedHashSet;
import java.util.Set;

public class BasicFunctionCoreImpl implements IBasicFunctionCore {
    private final Set<String> redDots = new LinkedHashSet<>();
    private boolean screenElementsHidden;
    private boolean flyTicketTrans;
    private boolean slideShowing;

    @Override
    public void hideScreenElementsView() {
        screenElementsHidden = true;
    }

    public boolean isScreenElementsHidden() {
        return screenElementsHidden;
    }

    @Override
    public boolean getFlyTicketTrans() {
        return flyTicketTrans;
    }

    @Override
    public void setFlyTicketTrans(boolean flyTicketTrans) {
        this.flyTicketTrans = flyTicketTrans;
    }

    @Override
    public void showSlideFunctionsComponent() {
        AbsChannelControllerCore controller = ICoreManagerBase.getCore(AbsChannelControllerCore.class);
        slideShowing = controller == null || !controller.showSlideFunctionsComponent();
    }

    @Override
    public boolean isSlideFunctionComponentShowing() {
        return slideShowing;
    }

    @Override
    public void hideSlideFunctionsComponent() {
        slideShowing = false;
    }

    @Override
    public void addSlideMenuRedDot(String tag) {
        redDots.add(tag);
    }

    @Override
    public void removeSlideMenuRedDot(String tag) {
        redDots.remove(tag);
    }

    public Set<String> getSlideMenuRedDots() {
        return redDots;
    }

    @Override
    public void clearData() {
        redDots.clear();
        slideShowing = false;
    }
}

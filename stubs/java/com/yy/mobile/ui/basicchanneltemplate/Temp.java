// Stand-in for the host app's channel template holder: the business id of the template in use.
package com.yy.mobile.ui.basicchanneltemplate;

public final class Temp {
    private static String sBusinessId = "";

    public static String getCurrentBussinessId() {
        return sBusinessId;
    }

    public static void setCurrentBussinessId(String businessId) {
        sBusinessId = businessId;
    }
}

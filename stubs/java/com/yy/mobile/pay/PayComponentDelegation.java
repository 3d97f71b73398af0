// Stand-in for the host's recharge entry (billing): opens nothing paid, only counts the requests to open the pay dialog.
package com.yy.mobile.pay;

import android.content.Context;

public final class PayComponentDelegation {
    public static final PayComponentDelegation instances = new PayComponentDelegation();
    private volatile int payDialogRequests;

    private PayComponentDelegation() {
    }

    public void showPayDialog(Context context) {
        payDialogRequests++;
    }

    // Test hook: how many times the pay dialog was asked for.
    public int getPayDialogRequests() {
        return payDialogRequests;
    }
}

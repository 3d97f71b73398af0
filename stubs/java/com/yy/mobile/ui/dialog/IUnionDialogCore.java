// Stand-in for the host app's dialog core: shows an ok/cancel dialog.
package com.yy.mobile.ui.dialog;

import android.support.v4.app.FragmentManager;

import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener;

public interface IUnionDialogCore {
    void showOkCancelDialog(FragmentManager fragmentManager, String title, String message, String okText,
                            String cancelText, OkCancelDialogListener listener);
}

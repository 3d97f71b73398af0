// Stand-in for the host app's OK/cancel dialog callback.
package com.yy.mobile.ui.utils.dialog;

public interface OkCancelDialogListener {
    void onCancel();

    void onOk();
}

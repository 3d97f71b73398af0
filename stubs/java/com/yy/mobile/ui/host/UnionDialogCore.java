// Stand-in for the host app's dialog core implementation: shows an ok/cancel dialog; pressOk/pressCancel press its buttons.
package com.yy.mobile.ui.host;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.yy.mobile.ui.dialog.IUnionDialogCore;
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener;

public class UnionDialogCore implements IUnionDialogCore {
    private OkCancelDialog mDialog;

    @Override
    public void showOkCancelDialog(FragmentManager fragmentManager, String title, String message, String okText,
                                   String cancelText, OkCancelDialogListener listener) {
        dismiss();
        mDialog = new OkCancelDialog();
        mDialog.mTexts = new String[]{title, message, okText, cancelText};
        mDialog.mListener = listener;
        mDialog.show(fragmentManager, "OkCancelDialog");
    }

    public OkCancelDialog getDialog() {
        return mDialog;
    }

    public void pressOk() {
        OkCancelDialogListener listener = dismiss();
        if (listener != null) {
            listener.onOk();
        }
    }

    public void pressCancel() {
        OkCancelDialogListener listener = dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    private OkCancelDialogListener dismiss() {
        OkCancelDialog dialog = mDialog;
        mDialog = null;
        if (dialog == null) {
            return null;
        }
        dialog.dismissAllowingStateLoss();
        return dialog.mListener;
    }

    public static class OkCancelDialog extends DialogFragment {
        String[] mTexts;
        OkCancelDialogListener mListener;

        public String[] getTexts() {
            return mTexts;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setTitle(mTexts[0])
                    .setMessage(mTexts[1])
                    .setPositiveButton(mTexts[2], (d, which) -> {
                        if (mListener != null) {
                            mListener.onOk();
                        }
                    })
                    .setNegativeButton(mTexts[3], (d, which) -> {
                        if (mListener != null) {
                            mListener.onCancel();
                        }
                    })
                    .create();
        }
    }
}

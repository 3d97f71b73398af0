// Stand-in for the support library's DialogFragment: shows its view in a real Dialog while it is added headless.
package android.support.v4.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_NO_TITLE = 1;
    public static final int STYLE_NO_FRAME = 2;
    public static final int STYLE_NO_INPUT = 3;

    private int mStyle = STYLE_NORMAL;
    private int mTheme;
    private boolean mCancelable = true;
    private boolean mShowsDialog;
    private boolean mViewDestroyed;
    private boolean mDismissing;
    private Dialog mDialog;

    public void setStyle(int style, int theme) {
        mStyle = style;
        if (style == STYLE_NO_FRAME || style == STYLE_NO_INPUT) {
            mTheme = android.R.style.Theme_Panel;
        }
        if (theme != 0) {
            mTheme = theme;
        }
    }

    public int getTheme() {
        return mTheme;
    }

    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commit();
    }

    public void dismiss() {
        // Neither dismiss path checks saved state here. In the library, dismiss uses commit, which
        // throws IllegalStateException once the activity's state is saved; only
        // dismissAllowingStateLoss avoids that.
        dismissInternal();
    }

    public void dismissAllowingStateLoss() {
        dismissInternal();
    }

    private void dismissInternal() {
        if (mDismissing) {
            return;
        }
        mDismissing = true;
        try {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (mFragmentManager != null && mAdded) {
                // As in the support library, the removal is committed, not executed: it runs when the main looper next runs.
                FragmentManager manager = mFragmentManager;
                new Handler(Looper.getMainLooper()).post(() -> manager.beginTransaction().remove(this).commitNow());
            }
        } finally {
            mDismissing = false;
        }
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme());
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
    }

    public boolean isCancelable() {
        return mCancelable;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!mViewDestroyed) {
            dismissInternal();
        }
    }

    @Override
    LayoutInflater performGetLayoutInflater() {
        mShowsDialog = mContainerId == 0;
        if (!mShowsDialog) {
            return super.performGetLayoutInflater();
        }
        mViewDestroyed = false;
        mDialog = onCreateDialog(null);
        if (mStyle == STYLE_NO_INPUT) {
            mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        if (mStyle != STYLE_NORMAL) {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return LayoutInflater.from(mDialog.getContext());
    }

    @Override
    void viewReady() {
        if (mDialog == null) {
            return;
        }
        // The library throws IllegalStateException when the view already has a parent; this stub
        // sets the view as content without that check.
        if (mView != null) {
            mDialog.setContentView(mView);
        }
        mDialog.setOwnerActivity(getActivity());
        mDialog.setCancelable(mCancelable);
        mDialog.setOnCancelListener(this);
        mDialog.setOnDismissListener(this);
    }

    @Override
    void started() {
        if (mDialog != null) {
            mViewDestroyed = false;
            mDialog.show();
        }
    }

    @Override
    void stopping() {
        if (mDialog != null) {
            mDialog.hide();
        }
    }

    @Override
    void destroyingView() {
        if (mDialog != null) {
            mViewDestroyed = true;
            mDialog.dismiss();
            mDialog = null;
        }
    }
}

// Stand-in for the host app's report module: holds the activity and the report dialog, screenshots the activity, and destroys itself with the activity.
package com.yy.mobile.ui.basicfunction.report;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.yy.mobile.ui.widget.dialog.ReportPopupDialog;

import java.io.File;
import java.io.FileOutputStream;

import io.reactivex.Observable;

public class ReportModule {
    private final FragmentActivity activity;
    protected ReportPopupDialog mReportPopupDialog;
    protected String reportReason = "";
    private final Application.ActivityLifecycleCallbacks destroyWatcher = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityDestroyed(Activity a) {
            if (a == activity) {
                destroy();
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle b) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle b) {
        }
    };

    public ReportModule(FragmentActivity activity) {
        this.activity = activity;
        if (activity != null) {
            activity.getApplication().registerActivityLifecycleCallbacks(destroyWatcher);
        }
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    protected Observable<String> screenshotAndSave() {
        return Observable.fromCallable(() -> {
            View decor = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File file = new File(activity.getCacheDir(), "report_screenshot.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        });
    }

    public void destroy() {
        if (activity != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(destroyWatcher);
        }
        if (mReportPopupDialog != null && mReportPopupDialog.isShowing()) {
            mReportPopupDialog.dismiss();
        }
    }
}

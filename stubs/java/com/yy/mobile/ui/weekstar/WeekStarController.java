// Stand-in for the host app's week-star view controller: a text view showing each answer of the week-star core.
package com.yy.mobile.ui.weekstar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.ui.weekstar.core.IWeekStarCore;
import com.yymobile.core.ICoreManagerBase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class WeekStarController {
    private Activity mActivity;
    private TextView mView;
    private Disposable mAnswers;

    public void attach(Activity activity) {
        mActivity = activity;
    }

    public View create(ViewGroup container, Bundle savedInstanceState) {
        mView = new TextView(mActivity);
        mView.setVisibility(View.GONE);
        mAnswers = ICoreManagerBase.getCore(IWeekStarCore.class).onWeekStar()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> {
                    mView.setText(text);
                    mView.setVisibility(View.VISIBLE);
                });
        if (container != null) {
            container.addView(mView);
        }
        return mView;
    }

    public View getView() {
        return mView;
    }

    public void hide() {
        if (mView != null) {
            mView.setVisibility(View.GONE);
        }
    }

    public void destroy() {
        if (mAnswers != null) {
            mAnswers.dispose();
        }
        mActivity = null;
    }
}

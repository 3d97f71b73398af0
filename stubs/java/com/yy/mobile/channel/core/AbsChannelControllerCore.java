// Stand-in for the host app's channel controller core: its flows ask the plug-in's isIntercept* overrides first.
package com.yy.mobile.channel.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;

import com.yy.mobile.ui.mobilelive.MobileLiveReplayLeaveActivity;

public abstract class AbsChannelControllerCore {
    public boolean isInterceptShowSlideFunctionsComponent() { return false; }

    public boolean isInterceptShowPersonalCard(long uid, boolean isAnchor, int fromType, FragmentManager fragmentManager,
                                               boolean isReplay, String url) { return false; }

    public boolean isInterceptSubscribe(long uid) { return false; }

    public boolean isInterceptToMobileLiveReplayLeaveActivity(Activity context, Parcelable info) { return false; }

    public boolean isInterceptSecondVideoQuerySubscribe(long uid) { return false; }

    // The host's flows; each returns whether the plug-in took it over (the host has no own UI for the first four here).
    public boolean showSlideFunctionsComponent() { return isInterceptShowSlideFunctionsComponent(); }

    public boolean showPersonalCard(long uid, boolean isAnchor, int fromType, FragmentManager fragmentManager,
                                    boolean isReplay, String url) {
        return isInterceptShowPersonalCard(uid, isAnchor, fromType, fragmentManager, isReplay, url);
    }

    public boolean subscribe(long uid) { return isInterceptSubscribe(uid); }

    public boolean querySecondVideoSubscribe(long uid) { return isInterceptSecondVideoQuerySubscribe(uid); }

    public boolean toMobileLiveReplayLeaveActivity(Activity context, Parcelable info) {
        if (isInterceptToMobileLiveReplayLeaveActivity(context, info)) return true;
        Intent intent = new Intent(context, MobileLiveReplayLeaveActivity.class);
        intent.putExtra(MobileLiveReplayLeaveActivity.MOBILE_LIVE_LEAVE_INFO_KEY, info);
        context.startActivity(intent);
        return false;
    }
}

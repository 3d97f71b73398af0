// Stand-in for the host app's week-star core implementation: answers a query with the week-star text the run put for that anchor, and records the queries.
package com.yy.mobile.ui.host;

import com.yy.mobile.ui.weekstar.core.IWeekStarCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.processors.PublishProcessor;

public class WeekStarCore implements IWeekStarCore {
    private final Map<Long, String> mWeekStars = new HashMap<>();
    private final List<Long> mQueries = new ArrayList<>();
    private final PublishProcessor<String> mAnswers = PublishProcessor.create();

    public void put(long anchorId, String weekStar) {
        mWeekStars.put(anchorId, weekStar);
    }

    public List<Long> getQueries() {
        return mQueries;
    }

    @Override
    public void queryWeekStar(long anchorId) {
        mQueries.add(anchorId);
        String weekStar = mWeekStars.get(anchorId);
        if (weekStar != null) {
            mAnswers.onNext(weekStar);
        }
    }

    @Override
    public Flowable<String> onWeekStar() {
        return mAnswers;
    }
}

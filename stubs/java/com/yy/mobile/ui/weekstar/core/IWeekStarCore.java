// Stand-in for the host app's week-star core: queries an anchor's week-star standing and streams the answers.
package com.yy.mobile.ui.weekstar.core;

import io.reactivex.Flowable;

public interface IWeekStarCore {
    void queryWeekStar(long anchorId);

    Flowable<String> onWeekStar();
}

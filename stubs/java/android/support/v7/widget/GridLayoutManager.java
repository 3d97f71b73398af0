// Stand-in for the support library's GridLayoutManager: lays the items of a RecyclerView in rows of spanCount.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private final int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // Accepts spanCount below 1; the library throws.
        mSpanCount = spanCount;
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    @Override
    int spanCount() {
        return mSpanCount;
    }
}

// Stand-in for the support library's ViewPager: shows the current page of its adapter (no swiping).
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private PagerAdapter mAdapter;
    private int mCurItem;
    private Object mCurObject;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            destroyCurrent();
            mAdapter.mViewPager = null;
        }
        mAdapter = adapter;
        mCurItem = 0;
        if (adapter != null) {
            adapter.mViewPager = this;
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored; the support library can animate this switch.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (item == mCurItem && mCurObject != null) {
            return;
        }
        boolean changed = item != mCurItem;
        destroyCurrent();
        mCurItem = item;
        populate();
        if (changed) {
            // Only onPageSelected is ever called; the support library also reports onPageScrolled
            // and onPageScrollStateChanged while a page moves.
            for (OnPageChangeListener listener : new ArrayList<>(mListeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.remove(listener);
    }

    void dataSetChanged() {
        if (mCurObject != null && mCurItem < mAdapter.getCount()
                && mAdapter.getItemPosition(mCurObject) == PagerAdapter.POSITION_UNCHANGED) {
            return;
        }
        destroyCurrent();
        populate();
    }

    private void populate() {
        int count = mAdapter.getCount();
        if (count <= 0) {
            return;
        }
        mCurItem = Math.max(0, Math.min(mCurItem, count - 1));
        // Only the current page exists; the support library also keeps neighbouring pages, one
        // each side by default.
        mCurObject = mAdapter.instantiateItem(this, mCurItem);
        mAdapter.finishUpdate(this);
    }

    private void destroyCurrent() {
        if (mCurObject != null) {
            Object object = mCurObject;
            mCurObject = null;
            mAdapter.destroyItem(this, mCurItem, object);
            mAdapter.finishUpdate(this);
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}

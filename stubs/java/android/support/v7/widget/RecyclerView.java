// Stand-in for the support library's RecyclerView: creates and binds a child view for every adapter position (no recycling or scrolling).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    private final List<ViewHolder> mHolders = new ArrayList<>();
    @SuppressWarnings("rawtypes")
    private Adapter mAdapter;
    private LayoutManager mLayout;
    /**
     * Starts null, where the support library installs a DefaultItemAnimator; an animator set here
     * is never run.
     */
    private ItemAnimator mItemAnimator;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("rawtypes")
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerView = null;
        }
        mAdapter = adapter;
        if (adapter != null) {
            // Later notifications reach only the last view this adapter was set on; the support
            // library notifies every view using it.
            adapter.mRecyclerView = this;
        }
        rebuild();
    }

    @SuppressWarnings("rawtypes")
    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /**
     * Ignored here; the support library uses it to skip remeasuring itself when adapter items
     * change.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setItemAnimator(ItemAnimator animator) {
        mItemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        return mItemAnimator;
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        mHolders.clear();
        if (mAdapter == null || mLayout == null) {
            return;
        }
        int span = mLayout.spanCount();
        int orientation = mLayout.orientation();
        setOrientation(orientation);
        LinearLayout line = null;
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            ViewHolder holder = mAdapter.onCreateViewHolder(this, mAdapter.getItemViewType(i));
            mHolders.add(holder);
            mAdapter.onBindViewHolder(holder, i);
            if (span <= 1) {
                addView(holder.itemView);
            } else {
                if (i % span == 0) {
                    line = new LinearLayout(getContext());
                    line.setOrientation(1 - orientation);
                    addView(line);
                }
                line.addView(holder.itemView);
            }
        }
    }

    @SuppressWarnings("unchecked")
    void rebind(int position) {
        if (mAdapter != null && position >= 0 && position < mHolders.size()) {
            // Rebinds at once; the support library defers it to its next layout pass.
            mAdapter.onBindViewHolder(mHolders.get(position), position);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView mRecyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (mRecyclerView != null) {
                mRecyclerView.rebuild();
            }
        }

        public final void notifyItemChanged(int position) {
            if (mRecyclerView != null) {
                mRecyclerView.rebind(position);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        int orientation() {
            return LinearLayout.VERTICAL;
        }

        int spanCount() {
            return 1;
        }
    }

    public abstract static class ItemAnimator {
    }
}

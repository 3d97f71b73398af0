// Stand-in for the support library's FragmentManager: holds the added fragments and moves them with its host's state.
package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity mHostActivity;
    private final Fragment mParent;
    private final List<Fragment> mAdded = new ArrayList<>();
    private int mState;

    FragmentManager(FragmentActivity activity, Fragment parent, int state) {
        mHostActivity = activity;
        mParent = parent;
        mState = state;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (tag != null && tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    // Transactions run when they are committed, so nothing is ever pending.
    public List<Fragment> getFragments() {
        return new ArrayList<>(mAdded);
    }

    FragmentActivity activity() {
        return mParent != null ? mParent.mActivity : mHostActivity;
    }

    ViewGroup findContainer(int id) {
        View view = null;
        if (mParent != null) {
            view = mParent.mView != null ? mParent.mView.findViewById(id) : null;
        } else if (mHostActivity != null) {
            view = mHostActivity.findViewById(id);
        }
        return view instanceof ViewGroup ? (ViewGroup) view : null;
    }

    void add(Fragment f, int containerId, String tag) {
        if (f.mAdded) {
            throw new IllegalStateException("Fragment already added: " + f);
        }
        f.mContainerId = containerId;
        if (tag != null) {
            f.mTag = tag;
        }
        f.mFragmentManager = this;
        f.mActivity = activity();
        f.mAdded = true;
        f.mDetached = false;
        mAdded.add(f);
        f.moveTo(mState);
    }

    void remove(Fragment f) {
        if (!mAdded.remove(f)) {
            return;
        }
        f.mAdded = false;
        f.moveTo(Fragment.INITIALIZING);
        f.mFragmentManager = null;
        f.mActivity = null;
    }

    void replace(int containerId, Fragment f, String tag) {
        for (Fragment old : getFragments()) {
            if (old.mContainerId == containerId && old != f) {
                remove(old);
            }
        }
        if (!f.mAdded) {
            add(f, containerId, tag);
        }
    }

    void setHidden(Fragment f, boolean hidden) {
        // Only the view's visibility changes here; the library also calls the fragment's
        // onHiddenChanged, which this stub's Fragment does not have.
        f.mHidden = hidden;
        if (f.mView != null) {
            f.mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    void setDetached(Fragment f, boolean detached) {
        f.mDetached = detached;
        f.moveTo(mState);
    }

    void dispatch(int state) {
        mState = state;
        for (Fragment f : getFragments()) {
            if (state == Fragment.INITIALIZING) {
                remove(f);
            } else {
                f.moveTo(state);
            }
        }
    }
}

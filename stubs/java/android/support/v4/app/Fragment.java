// Stand-in for the support library's Fragment: run by its FragmentManager through the standard lifecycle.
package android.support.v4.app;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ViewModelStore;
import android.arch.lifecycle.ViewModelStoreOwner;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment implements LifecycleOwner, ViewModelStoreOwner {
    static final int INITIALIZING = 0, CREATED = 1, ACTIVITY_CREATED = 2, STARTED = 3, RESUMED = 4;

    int mState = INITIALIZING;
    int mChildState = INITIALIZING;
    boolean mAdded, mHidden, mDetached;
    int mContainerId;
    String mTag;
    FragmentActivity mActivity;
    FragmentManager mFragmentManager;
    View mView;
    private ViewGroup mContainer;
    private FragmentManager mChildFragmentManager;
    private Bundle mArguments;
    private boolean mRetainInstance;
    private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);
    private ViewModelStore mViewModelStore;

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public FragmentActivity getActivity() {
        return mActivity;
    }

    public Context getContext() {
        return mActivity;
    }

    public View getView() {
        return mView;
    }

    public final View requireView() {
        if (mView == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView()");
        }
        return mView;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(null, this, mChildState);
        }
        return mChildFragmentManager;
    }

    public final boolean isAdded() {
        return mActivity != null && mAdded;
    }

    public final boolean isResumed() {
        return mState == RESUMED;
    }

    public final boolean isHidden() {
        return mHidden;
    }

    public final boolean isDetached() {
        return mDetached;
    }

    public final Resources getResources() {
        if (mActivity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return mActivity.getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final String getTag() {
        return mTag;
    }

    /**
     * The flag is only stored here: removal or host destroy still runs onDestroy and clears the
     * view models. The library keeps a retained fragment and its state across a configuration
     * change.
     */
    public void setRetainInstance(boolean retain) {
        mRetainInstance = retain;
    }

    public final boolean getRetainInstance() {
        return mRetainInstance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        if (mViewModelStore == null) {
            mViewModelStore = new ViewModelStore();
        }
        return mViewModelStore;
    }

    // Hooks of the dialog fragment, run by the lifecycle below.
    LayoutInflater performGetLayoutInflater() {
        return LayoutInflater.from(mActivity);
    }

    void viewReady() {
    }

    void started() {
    }

    void stopping() {
    }

    void destroyingView() {
    }

    // Moves this fragment one step at a time towards the target state (capped when removed or detached).
    void moveTo(int target) {
        for (;;) {
            int t = !mAdded ? INITIALIZING : mDetached ? Math.min(target, CREATED) : target;
            if (mState < t) {
                stepUp();
            } else if (mState > t) {
                stepDown();
            } else {
                return;
            }
        }
    }

    private void stepUp() {
        switch (mState) {
            case INITIALIZING:
                mState = CREATED;
                onAttach(mActivity);
                // onAttach, onCreate and every later callback get a null Bundle in this stub,
                // since no state is saved; the library passes the saved state to a recreated
                // fragment.
                onCreate(null);
                mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                break;
            case CREATED:
                mState = ACTIVITY_CREATED;
                performCreateView();
                viewReady();
                onActivityCreated(null);
                break;
            case ACTIVITY_CREATED:
                mState = STARTED;
                onStart();
                started();
                mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
                break;
            default:
                mState = RESUMED;
                onResume();
                mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                break;
        }
        dispatchChild(mState);
    }

    private void stepDown() {
        dispatchChild(mState - 1);
        switch (mState) {
            case RESUMED:
                mState = STARTED;
                mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                onPause();
                break;
            case STARTED:
                mState = ACTIVITY_CREATED;
                mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                onStop();
                stopping();
                break;
            case ACTIVITY_CREATED:
                mState = CREATED;
                onDestroyView();
                destroyingView();
                if (mContainer != null && mView != null) {
                    mContainer.removeView(mView);
                }
                mView = null;
                mContainer = null;
                break;
            default:
                mState = INITIALIZING;
                mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                onDestroy();
                if (mViewModelStore != null) {
                    mViewModelStore.clear();
                    mViewModelStore = null;
                }
                onDetach();
                mChildFragmentManager = null;
                break;
        }
    }

    private void dispatchChild(int state) {
        mChildState = state;
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatch(state);
        }
    }

    private void performCreateView() {
        LayoutInflater inflater = performGetLayoutInflater();
        ViewGroup container = null;
        if (mContainerId != 0) {
            container = mFragmentManager.findContainer(mContainerId);
            if (container == null) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(mContainerId)
                        + " for fragment " + this);
            }
        }
        View view = onCreateView(inflater, container, null);
        if (view != null) {
            mView = view;
            mContainer = container;
            // A view that already has a parent is left in place here; the library calls addView
            // regardless, which throws IllegalStateException for such a view.
            if (container != null && view.getParent() == null) {
                container.addView(view);
            }
            if (mHidden) {
                view.setVisibility(View.GONE);
            }
            onViewCreated(view, null);
        }
    }
}

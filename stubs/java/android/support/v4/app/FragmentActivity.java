// Stand-in for the support library's FragmentActivity: an Activity whose support FragmentManager follows its lifecycle.
package android.support.v4.app;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ViewModelStore;
import android.arch.lifecycle.ViewModelStoreOwner;
import android.os.Bundle;

public class FragmentActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner {
    private final FragmentManager mFragments = new FragmentManager(this, null, Fragment.INITIALIZING);
    private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);
    private final ViewModelStore mViewModelStore = new ViewModelStore();

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return mViewModelStore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.dispatch(Fragment.CREATED);
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.dispatch(Fragment.ACTIVITY_CREATED);
        mFragments.dispatch(Fragment.STARTED);
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fragments are resumed from onResume here; the library resumes them later, from
        // onPostResume.
        mFragments.dispatch(Fragment.RESUMED);
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        mFragments.dispatch(Fragment.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        mFragments.dispatch(Fragment.ACTIVITY_CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        mFragments.dispatch(Fragment.INITIALIZING);
        // View models are cleared on every destroy here; the library keeps them when the activity
        // is destroyed for a configuration change.
        mViewModelStore.clear();
        super.onDestroy();
    }
}

// Stand-in for the support library's FragmentTransaction: records the operations and runs them on commit.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager mManager;
    private final List<Runnable> mOps = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null);
    }

    public FragmentTransaction add(final int containerViewId, final Fragment fragment, final String tag) {
        mOps.add(() -> mManager.add(fragment, containerViewId, tag));
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(final int containerViewId, final Fragment fragment, final String tag) {
        mOps.add(() -> mManager.replace(containerViewId, fragment, tag));
        return this;
    }

    public FragmentTransaction remove(final Fragment fragment) {
        mOps.add(() -> mManager.remove(fragment));
        return this;
    }

    public FragmentTransaction hide(final Fragment fragment) {
        mOps.add(() -> mManager.setHidden(fragment, true));
        return this;
    }

    public FragmentTransaction show(final Fragment fragment) {
        mOps.add(() -> mManager.setHidden(fragment, false));
        return this;
    }

    public FragmentTransaction detach(final Fragment fragment) {
        mOps.add(() -> mManager.setDetached(fragment, true));
        return this;
    }

    public FragmentTransaction attach(final Fragment fragment) {
        mOps.add(() -> mManager.setDetached(fragment, false));
        return this;
    }

    public int commit() {
        // Operations run at once here; the library's commit only schedules them to run later on
        // the main thread.
        commitNow();
        return -1;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    public void commitNowAllowingStateLoss() {
        commitNow();
    }

    public void commitNow() {
        // A second commit of the same transaction runs nothing, because the list is cleared; the
        // library throws IllegalStateException instead.
        List<Runnable> ops = new ArrayList<>(mOps);
        mOps.clear();
        for (Runnable op : ops) {
            op.run();
        }
    }
}

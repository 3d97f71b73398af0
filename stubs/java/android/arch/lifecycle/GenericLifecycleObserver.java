// Stand-in for the arch library's GenericLifecycleObserver: told of every lifecycle event of its owner.
package android.arch.lifecycle;

public interface GenericLifecycleObserver extends LifecycleObserver {
    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}

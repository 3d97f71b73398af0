// Stand-in for the arch library's LifecycleObserver marker interface.
package android.arch.lifecycle;

public interface LifecycleObserver {
}

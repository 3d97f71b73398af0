// Stand-in for the arch library's LiveData Observer.
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}

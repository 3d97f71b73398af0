// Stand-in for the arch library's ViewModel: cleared when the store of its fragment or activity is.
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}

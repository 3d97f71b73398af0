// Stand-in for the arch library's ViewModelStoreOwner.
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}

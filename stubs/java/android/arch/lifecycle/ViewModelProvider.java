// Stand-in for the arch library's ViewModelProvider: gets a store's view model of a class, making it once.
package android.arch.lifecycle;

public class ViewModelProvider {
    private final ViewModelStore mStore;

    public ViewModelProvider(ViewModelStoreOwner owner) {
        mStore = owner.getViewModelStore();
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T get(Class<T> modelClass) {
        String key = "android.arch.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.getName();
        ViewModel viewModel = mStore.get(key);
        if (modelClass.isInstance(viewModel)) {
            return (T) viewModel;
        }
        try {
            // Only no-argument constructors are used here; the library's default factory also
            // gives AndroidViewModel its Application.
            T created = modelClass.getDeclaredConstructor().newInstance();
            mStore.put(key, created);
            return created;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}

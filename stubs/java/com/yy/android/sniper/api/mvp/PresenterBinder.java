// Stand-in for the sniper presenter binder: a @DelegateBind view's generated <View>$$PresenterBinder makes its presenter.
package com.yy.android.sniper.api.mvp;

public interface PresenterBinder<P, V> {
    P bindPresenter(V view);

    void unbindPresenter();

    // The generated binder of the view's class (or nearest superclass that has one), or null.
    @SuppressWarnings("unchecked")
    static <P, V> PresenterBinder<P, V> of(V view) {
        for (Class<?> c = view.getClass(); c != null; c = c.getSuperclass()) {
            try {
                return (PresenterBinder<P, V>) Class.forName(c.getName() + "$$PresenterBinder", true, c.getClassLoader())
                        .getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                // no binder generated for this class: try its superclass
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}

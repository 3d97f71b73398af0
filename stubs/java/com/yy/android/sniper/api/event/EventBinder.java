// Stand-in for the sniper event binder: subscribes a target's bus handlers and releases them.
package com.yy.android.sniper.api.event;

public interface EventBinder<T> {
    void bindEvent(T target);

    void unBindEvent();

    // The generated <Class>$$EventBinder of the target's class, or null (as PresenterBinder.of finds presenters).
    @SuppressWarnings("unchecked")
    static <T> EventBinder<T> of(T target) {
        try {
            Class<?> c = target.getClass();
            return (EventBinder<T>) Class.forName(c.getName() + "$$EventBinder", true, c.getClassLoader())
                    .getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

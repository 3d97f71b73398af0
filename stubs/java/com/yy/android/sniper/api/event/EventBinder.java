// Stand-in for the sniper event binder: subscribes a target's bus handlers and releases them.
package com.yy.android.sniper.api.event;

public interface EventBinder<T> {
    void bindEvent(T target);

    void unBindEvent();
}

// Stand-in for the sniper interface of a class whose bus handlers are bound by its own binder.
package com.yy.android.sniper.api.event;

public interface EventCompat {
    void onEventBind();

    void onEventUnBind();
}

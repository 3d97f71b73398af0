// Stand-in for the sniper bus annotation: marks a bus-event handler (its generated $$EventBinder subscribes it).
package com.yy.android.sniper.annotation.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BusEvent {
    boolean sync() default false;

    int busType() default 0;

    String busName() default "";
}

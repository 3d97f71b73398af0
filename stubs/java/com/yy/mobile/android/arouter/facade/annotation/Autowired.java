// Stand-in for the router annotation: a field that the class's $$ARouter$$Autowired syringe fills from the arguments.
package com.yy.mobile.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Autowired {
    String name() default "";

    String desc() default "";
}

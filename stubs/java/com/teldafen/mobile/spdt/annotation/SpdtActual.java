// Stand-in for the Spdt annotation that marks a class as the actual of the listed flavours.
package com.teldafen.mobile.spdt.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SpdtActual {
    Class<?>[] value() default {};

    Class<?>[] values() default {};
}

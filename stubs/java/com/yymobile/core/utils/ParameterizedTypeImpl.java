// Stand-in for the host app's ParameterizedType (raw type with type arguments) for Gson.
package com.yymobile.core.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParameterizedTypeImpl implements ParameterizedType {
    private final Class<?> raw;
    private final Type[] args;

    public ParameterizedTypeImpl(Class<?> raw, Type[] args) {
        this.raw = raw;
        this.args = args;
    }

    @Override public Type[] getActualTypeArguments() { return args.clone(); }

    @Override public Type getRawType() { return raw; }

    @Override public Type getOwnerType() { return null; }
}

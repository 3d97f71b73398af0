// Stand-in for a Darts registry entry: makes its core once, on first use.
package com.yy.android.sniper.api.darts;

public class Darts {
    public interface InnerClass {
        Object getImplInstance();
    }

    private final InnerClass inner;
    private volatile Object instance;

    public Darts(boolean lazy, InnerClass inner) {
        this.inner = inner;
    }

    public Object getDartsInstance() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = inner.getImplInstance();
                }
            }
        }
        return instance;
    }
}

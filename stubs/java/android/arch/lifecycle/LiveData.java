// Stand-in for the arch library's LiveData: holds a value and hands every new value to the observers of live owners.
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private final Map<Observer<T>, LifecycleOwner> mObservers = new LinkedHashMap<>();
    private T mData;
    private boolean mSet;

    public void observe(LifecycleOwner owner, final Observer<T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        mObservers.put(observer, owner);
        owner.getLifecycle().addObserver(new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    mObservers.remove(observer);
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
        // In this stub, observers get the value here and in setValue whatever their owner's state;
        // LiveData delivers only while the owner is at least STARTED.
        if (mSet) {
            observer.onChanged(mData);
        }
    }

    public T getValue() {
        return mData;
    }

    protected void setValue(T value) {
        mData = value;
        mSet = true;
        for (Observer<T> observer : new ArrayList<>(mObservers.keySet())) {
            if (mObservers.containsKey(observer)) {
                observer.onChanged(value);
            }
        }
    }

    protected void postValue(final T value) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setValue(value);
            }
        });
    }
}

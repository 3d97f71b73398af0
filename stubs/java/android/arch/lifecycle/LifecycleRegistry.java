// Stand-in for the arch library's LifecycleRegistry: the lifecycle that fragments and activities drive.
package android.arch.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleRegistry extends Lifecycle {
    private static final Event[] UP = {Event.ON_CREATE, Event.ON_START, Event.ON_RESUME};
    private final LifecycleOwner mOwner;
    private final List<LifecycleObserver> mObservers = new CopyOnWriteArrayList<>();
    private State mState = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        mOwner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        mObservers.add(observer);
        for (int i = 0; i < mState.ordinal() - 1; i++) {
            send(observer, UP[i]);
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        mObservers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return mState;
    }

    public void handleLifecycleEvent(Event event) {
        switch (event) {
            case ON_CREATE: case ON_STOP: mState = State.CREATED; break;
            case ON_START: case ON_PAUSE: mState = State.STARTED; break;
            case ON_RESUME: mState = State.RESUMED; break;
            case ON_DESTROY: mState = State.DESTROYED; break;
            default: break;
        }
        for (LifecycleObserver observer : mObservers) {
            send(observer, event);
        }
    }

    private void send(LifecycleObserver observer, Event event) {
        // Only a GenericLifecycleObserver gets events in this stub; the library also calls
        // observers that use OnLifecycleEvent annotations or DefaultLifecycleObserver.
        if (observer instanceof GenericLifecycleObserver) {
            ((GenericLifecycleObserver) observer).onStateChanged(mOwner, event);
        }
    }
}

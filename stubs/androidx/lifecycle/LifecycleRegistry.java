/*
 * Stub: a small stand-in for androidx.lifecycle.LifecycleRegistry, which comes only in an AAR and
 * has no public state field. It holds the owner's state, and moving the state sends each
 * LifecycleEventObserver the events in between, in order; an observer added late is brought up to
 * the current state.
 */
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    public State state = State.INITIALIZED;

    private final LifecycleOwner owner;

    /** Each observer with the state it has been brought to. */
    private final Map<LifecycleObserver, State> observers = new LinkedHashMap<>();

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) return;
        observers.put(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        sync(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    public int getObserverCount() {
        return observers.size();
    }

    public void setCurrentState(State next) {
        state = next;
        // A copy, since an observer may remove itself or others while it is told.
        for (LifecycleObserver observer : new ArrayList<>(observers.keySet())) sync(observer);
    }

    /** Steps one observer towards the current state, one event at a time. */
    private void sync(LifecycleObserver observer) {
        State at;
        while ((at = observers.get(observer)) != null && at != state) {
            Event event = at.compareTo(state) < 0 ? Event.upFrom(at) : Event.downFrom(at);
            observers.put(observer, event.getTargetState());
            if (observer instanceof LifecycleEventObserver) {
                ((LifecycleEventObserver) observer).onStateChanged(owner, event);
            }
        }
    }
}

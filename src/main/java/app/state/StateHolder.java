/*
 * Keeps one value that may be read and replaced, storing null as a marker so a stored null is
 * distinguishable inside the field. Writers serialize on the object's monitor and use an odd/even
 * generation counter: odd means a write is in progress, even means idle.
 */
package app.state;

import app.sentinel.Sentinels;

import checks.Checks;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class StateHolder extends Sentinels {
    public static final AtomicReferenceFieldUpdater STATE_UPDATER;
    // Name is looked up by STATE_UPDATER.
    private volatile Object _state$volatile;
    public int generation;

    static {
        STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(StateHolder.class, Object.class, "_state$volatile");
    }

    public StateHolder(Object initialState) {
        this._state$volatile = initialState;
    }

    public final Object getState() {
        Object s = STATE_UPDATER.get(this);
        // Turns the marker back into null, so callers never see Sentinels.NULL_MARKER.
        return s == Sentinels.NULL_MARKER ? null : s;
    }

    public final void setState(Object newState) {
        if (newState == null) newState = Sentinels.NULL_MARKER;

        int observedGeneration;
        synchronized (this) {
            // When Checks.areEqual reports that the stored value already matches, the generation
            // is left untouched and no pass starts.
            if (Checks.areEqual(STATE_UPDATER.get(this), newState)) return;
            STATE_UPDATER.set(this, newState);
            // A writer arriving while another pass runs adds 2, keeping the counter odd, and
            // leaves the running writer to notice the change.
            if ((generation & 1) != 0) {
                generation += 2;
                return;
            }
            observedGeneration = ++generation;
        }

        // Ends only when no other writer bumped the counter since the last look. Example: 0
        // becomes 1 here; a concurrent write makes it 3; this loop reads 3, records it, then sees
        // 3 again and stores 4.
        while (true) {
            synchronized (this) {
                int current = generation;
                if (current == observedGeneration) {
                    generation = observedGeneration + 1;
                    return;
                }
                observedGeneration = current;
            }
        }
    }
}

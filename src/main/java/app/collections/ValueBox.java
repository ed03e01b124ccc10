/*
 * Holds one fixed value and can be passed wherever a Callback is expected.
 */
package app.collections;

import callback.Callback;

public final class ValueBox implements Callback {
    public final Object value;
    public ValueBox(Object value) {
        this.value = value;
    }
}

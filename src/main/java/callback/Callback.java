/*
 * Receives the outcome of a request; the default does nothing, so a holder such as ValueBox can be
 * passed as a Callback without handling anything.
 */
package callback;

public interface Callback {
    default void onResult(Object result) {
    }
}

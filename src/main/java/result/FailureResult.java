/*
 * The outcome of an operation that failed, carrying the Throwable that ended it.
 */
package result;

public final class FailureResult {
    public final Throwable cause;

    public FailureResult(Throwable cause) {
        this.cause = cause;
    }
}

/*
 * The outcome of an operation that completed; one shared instance.
 */
package result;

public final class SuccessResult {
    public static final SuccessResult INSTANCE = new SuccessResult();

    private SuccessResult() {
    }
}

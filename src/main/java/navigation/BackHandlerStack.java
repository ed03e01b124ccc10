/*
 * Back handlers, newest first. refresh finds the newest enabled one again, which then takes the
 * next back press.
 */
package navigation;

import activity.OnBackPressedCallbackAdapter;

import java.util.ArrayDeque;
import java.util.Deque;

public final class BackHandlerStack {
    public final Deque<OnBackPressedCallbackAdapter> handlers = new ArrayDeque<>();

    /** The newest enabled handler as of the last refresh; null when none is enabled. */
    public OnBackPressedCallbackAdapter top;

    public final void refresh() {
        top = null;
        for (OnBackPressedCallbackAdapter handler : handlers) {
            if (handler.enabled) {
                top = handler;
                return;
            }
        }
    }
}

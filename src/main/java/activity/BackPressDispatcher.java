/*
 * The back-press entry: a back press goes to the newest enabled handler in the registry's stack,
 * and with none to the fallback.
 */
package activity;

import navigation.BackHandlerRegistry;

public final class BackPressDispatcher {
    public final BackHandlerRegistry registry = new BackHandlerRegistry();

    public final Runnable fallback;

    public BackPressDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public final void onBackPressed() {
        OnBackPressedCallbackAdapter handler = registry.stack.top;
        if (handler != null) {
            handler.callback.handleOnBackPressed();
        } else {
            fallback.run();
        }
    }
}

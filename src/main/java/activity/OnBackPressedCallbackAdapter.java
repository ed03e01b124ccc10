/*
 * One registration of a LifecycleAwareCallback in a BackHandlerRegistry: it handles back presses
 * only while enabled, and its remover undoes the registration.
 */
package activity;

import navigation.BackHandlerRegistry;

public final class OnBackPressedCallbackAdapter {
    public final LifecycleAwareCallback callback;
    public final CallbackRemover remover;
    public boolean enabled;

    /** The registry this adapter is in; null while it is in none. */
    public BackHandlerRegistry registry;

    public OnBackPressedCallbackAdapter(LifecycleAwareCallback callback, CallbackRemover remover) {
        this.callback = callback;
        this.remover = remover;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (registry != null) registry.stack.refresh();
    }
}

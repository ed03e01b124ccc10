/*
 * Undoes what registering a LifecycleAwareCallback did: takes each of its adapters out of its
 * registry and its observers off the activity's lifecycle.
 */
package activity;

import androidx.lifecycle.LifecycleObserver;

import navigation.BackHandlerRegistry;

public final class CallbackRemover {
    public final LifecycleAwareCallback callback;
    public final BaseActivity activity;

    public CallbackRemover(LifecycleAwareCallback callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    public final void remove() {
        for (OnBackPressedCallbackAdapter adapter : callback.registrations) {
            BackHandlerRegistry registry = adapter.registry;
            if (registry == null) continue;
            registry.handlers.remove(adapter);
            registry.stack.handlers.remove(adapter);
            adapter.registry = null;
            registry.stack.refresh();
        }
        callback.registrations.clear();
        for (LifecycleObserver observer : callback.observers) activity.lifecycleRegistry.removeObserver(observer);
        callback.observers.clear();
    }
}

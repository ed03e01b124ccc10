/*
 * A back handler that answers a back press through its Callback, and keeps the adapters it is
 * registered through and the lifecycle observers that tie it to an activity, so that
 * CallbackRemover can undo both.
 */
package activity;

import androidx.lifecycle.LifecycleObserver;

import callback.Callback;

import java.util.ArrayList;
import java.util.List;

public final class LifecycleAwareCallback {
    public final Callback onBack;
    public final List<OnBackPressedCallbackAdapter> registrations = new ArrayList<>();
    public final List<LifecycleObserver> observers = new ArrayList<>();

    public LifecycleAwareCallback(Callback onBack) {
        this.onBack = onBack;
    }

    public final void handleOnBackPressed() {
        onBack.onResult(null);
    }
}

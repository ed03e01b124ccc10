/*
 * Stub: stands in for the lifecycle observer that androidx.activity's OnBackPressedDispatcher
 * makes for a callback added with a lifecycle (an AAR-only class). It ties a back handler to the
 * lifecycle: ON_START enables it, ON_STOP disables it and ON_DESTROY removes it.
 */
package androidx.activity;

import activity.BackPressDispatcher;
import activity.OnBackPressedCallbackAdapter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class OnBackPressedDispatcher$addCallback$lifecycleObserver$1 implements LifecycleEventObserver {
    public final OnBackPressedCallbackAdapter adapter;

    /** The dispatcher and lifecycle are taken as the real observer takes them; the adapter's registry and remover already reach both. */
    public OnBackPressedDispatcher$addCallback$lifecycleObserver$1(
            OnBackPressedCallbackAdapter adapter, BackPressDispatcher dispatcher, Lifecycle lifecycle) {
        this.adapter = adapter;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            adapter.setEnabled(true);
        } else if (event == Lifecycle.Event.ON_STOP) {
            adapter.setEnabled(false);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            adapter.remover.remove();
        }
    }
}

/*
 * Installs an InsetsListener as a view's platform insets listener: the platform insets are wrapped,
 * handed to the listener, and what it returns goes back to the platform.
 */
package compat.insets;

import android.view.View;

public abstract class ViewInsetsHelper {
    public static void apply(View view, InsetsListener listener) {
        view.setOnApplyWindowInsetsListener((v, insets) ->
                listener.onApplyWindowInsets(v, WindowInsetsWrapper.wrap(insets, v)).toPlatform());
    }
}

/*
 * Holds the compat implementation chosen for one set of window insets. wrap picks the
 * implementation by API level, and toPlatform gives back the platform insets behind it.
 */
package compat.insets;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsWrapper {
    public WindowInsetsImpl impl;

    public static WindowInsetsWrapper wrap(WindowInsets insets, View view) {
        WindowInsetsWrapper wrapper = new WindowInsetsWrapper();
        int sdk = Build.VERSION.SDK_INT;
        // Without platform insets only the empty base shell is left.
        if (insets == null) {
            wrapper.impl = new WindowInsetsImpl(wrapper);
        } else if (sdk >= 34) {
            wrapper.impl = new TypedInsetsApi35(wrapper, insets);
        } else if (sdk >= 31) {
            wrapper.impl = new CompatWindowInsetsV30(wrapper, insets);
        } else if (sdk >= 30) {
            wrapper.impl = new TypedWindowInsets(wrapper, insets);
        } else if (sdk >= 29) {
            wrapper.impl = new GestureWindowInsets(wrapper, insets);
        } else if (sdk >= 28) {
            wrapper.impl = new DisplayCutoutWindowInsets(wrapper, insets);
        } else {
            wrapper.impl = new StableWindowInsets(wrapper, insets);
        }
        if (view != null) wrapper.impl.onViewAttached(view);
        return wrapper;
    }

    /**
     * Null when this wrapper was made without platform insets.
     */
    public WindowInsets toPlatform() {
        return impl instanceof PlatformWindowInsets ? ((PlatformWindowInsets) impl).platformInsets : null;
    }
}

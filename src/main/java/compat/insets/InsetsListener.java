/*
 * Receives a view's window insets through the compat wrapper and returns the insets to pass on.
 */
package compat.insets;

import android.view.View;

public interface InsetsListener {
    WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets);
}

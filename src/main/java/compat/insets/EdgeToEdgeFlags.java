/*
 * The system UI visibility flags that lay a window out behind the system bars before API 30.
 */
package compat.insets;

import android.view.View;

public abstract class EdgeToEdgeFlags {
    public static final int FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
}

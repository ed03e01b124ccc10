/*
 * What a window needs before its views exist to draw edge to edge: from API 30 the decor view
 * stops fitting the system windows.
 */
package compat.insets;

import android.view.Window;

public abstract class WindowInsetsControllerHelper {
    public static void applyApi30(Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    public static void applyApi35(Window window) {
        applyApi30(window);
    }
}

/*
 * Edge to edge below API 26: the layout flags put the content behind transparent system bars,
 * and the status bar gets dark icons for the light page (a flag of API 23, the app's minimum).
 */
package compat.insets;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

import controller.WindowController;

public class LegacyInsetsController extends WindowController {
    public final Window window;

    public LegacyInsetsController(Window window) {
        this.window = window;
    }

    @Override
    public void setEdgeToEdge() {
        addSystemUiFlags(EdgeToEdgeFlags.FLAGS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    @Override
    public void configureSystemBars() {
        addSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * OR-ed into the current visibility, so flags already set are kept.
     */
    void addSystemUiFlags(int flags) {
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
    }
}

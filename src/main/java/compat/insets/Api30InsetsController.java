/*
 * Edge to edge from API 30: the window stops fitting the system windows, the bars turn
 * transparent, and the window's insets controller gives both bars the light appearance.
 */
package compat.insets;

import android.graphics.Color;
import android.view.Window;

import controller.WindowController;

public class Api30InsetsController extends WindowController {
    public final Window window;

    public Api30InsetsController(Window window) {
        this.window = window;
    }

    @Override
    public void setEdgeToEdge() {
        WindowInsetsControllerHelper.applyApi30(window);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    @Override
    public void configureSystemBars() {
        SystemBarsAppearance.setLightStatusBars(window.getInsetsController());
        SystemBarsAppearance.setLightNavigationBars(window.getInsetsController());
    }
}

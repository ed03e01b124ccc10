/*
 * Static helpers that switch the status bar or the navigation bar to the light appearance through
 * a WindowInsetsController.
 */
package compat.insets;

import android.view.WindowInsetsController;

// 封装 setSystemBarsAppearance 的调用
public abstract class SystemBarsAppearance {
    
    public static void setLightStatusBars(final WindowInsetsController controller) {
        // The flag is passed as both value and mask, so only that bit is set and the other
        // appearance bits keep their state.
        controller.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        );
    }

    public static void setLightNavigationBars(final WindowInsetsController controller) {
        controller.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        );
    }
}

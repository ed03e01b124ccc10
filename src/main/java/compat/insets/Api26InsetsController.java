/*
 * Edge to edge on API 26 to 29: as below 26, and both the status and the navigation bar get dark
 * icons.
 */
package compat.insets;

import android.view.View;
import android.view.Window;

public class Api26InsetsController extends LegacyInsetsController {
    public Api26InsetsController(Window window) {
        super(window);
    }

    @Override
    public void configureSystemBars() {
        addSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }
}

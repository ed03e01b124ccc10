/*
 * The controller for API 35 and up, which draws edge to edge as from API 30.
 */
package compat.insets;

import android.view.Window;

public class Api35InsetsController extends Api30InsetsController {
    public Api35InsetsController(Window window) {
        super(window);
    }
}

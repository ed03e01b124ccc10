/*
 * A compat shell backed by platform WindowInsets, with the root view's visible insets and the
 * system-bar visibility that equality also compares.
 */
package compat.insets;

import android.view.WindowInsets;

import graphics.InsetsValue;

public class PlatformWindowInsets extends WindowInsetsImpl {
    /** The compat type bits of the system bars: status, navigation and caption bars. */
    private static final int SYSTEM_BARS = 1 | 2 | 4;

    public final WindowInsets platformInsets;

    public InsetsValue rootVisibleInsets = InsetsValue.NONE;

    public int systemBarsVisibility;

    public PlatformWindowInsets(WindowInsetsWrapper compat, WindowInsets insets) {
        super(compat);
        this.platformInsets = insets;
    }

    /**
     * Two visibility masks match when they agree on every system-bar type; other bits don't count.
     */
    public static boolean visibilityEquals(int first, int second) {
        return ((first ^ second) & SYSTEM_BARS) == 0;
    }
}

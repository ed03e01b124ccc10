/*
 * Platform-backed insets that keep the stable insets given to them.
 */
package compat.insets;

import android.view.WindowInsets;

import graphics.InsetsValue;

public class StableWindowInsets extends PlatformWindowInsets {
    public InsetsValue stableInsets = InsetsValue.NONE;

    public StableWindowInsets(WindowInsetsWrapper compat, WindowInsets insets) {
        super(compat, insets);
    }

    /**
     * Unlike the base shell, whose setter ignores its input, this keeps the value, so equals and
     * hashCode compare it through getStableInsets.
     */
    @Override
    public void setStableInsets(InsetsValue stableInsets) {
        this.stableInsets = stableInsets;
    }

    /**
     * Returns InsetsValue.NONE until setStableInsets has been called.
     */
    @Override
    public InsetsValue getStableInsets() {
        return stableInsets;
    }
}

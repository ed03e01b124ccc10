/*
 * Wraps platform WindowInsets and answers display-cutout queries straight from the platform
 * object. Equality covers the platform insets, rootVisibleInsets and system-bar visibility.
 */
package compat.insets;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

// 作用:直接使用原版DisplayCutout
public class DisplayCutoutWindowInsets extends StableWindowInsets {

    public DisplayCutoutWindowInsets(WindowInsetsWrapper compat, WindowInsets inset) {
        super(compat, inset);
    }

    @Override
    public WindowInsetsWrapper consumeDisplayCutout() {
        // Consuming the cutout gives a new wrapper around the platform's consumed copy, with null
        // as wrap's second argument.
        return WindowInsetsWrapper.wrap(platformInsets.consumeDisplayCutout(), null);
    }

    @Override
    public CutoutInfo getDisplayCutout() {
        final DisplayCutout displayCutout = platformInsets.getDisplayCutout();
        // A null platform cutout stays null instead of becoming an empty CutoutInfo.
        return displayCutout == null ? null : new CutoutInfo(displayCutout);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DisplayCutoutWindowInsets)) return false;
        DisplayCutoutWindowInsets other = (DisplayCutoutWindowInsets) o;
        return Objects.equals(platformInsets, other.platformInsets)
                && Objects.equals(rootVisibleInsets, other.rootVisibleInsets)
                && PlatformWindowInsets.visibilityEquals(systemBarsVisibility, other.systemBarsVisibility);
    }

    @Override
    public int hashCode() {
        // Hashing only platformInsets stays consistent with equals, because any two equal
        // instances already have equal platformInsets.
        return platformInsets.hashCode();
    }
}

/*
 * Builds empty insets with the platform's WindowInsets.Builder, which exists from API 29.
 */
package compat.insets;

import android.view.WindowInsets;

public class InsetsBuilderApi29 extends InsetsBuilder {
    @Override
    public WindowInsetsWrapper build() {
        return WindowInsetsWrapper.wrap(new WindowInsets.Builder().build(), null);
    }
}

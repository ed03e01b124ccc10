/*
 * Pads a view by the insets returned for the type mask given to getInsets, then returns the same
 * insets object to the caller.
 */
package app.notebook.web;

import android.view.View;

import compat.insets.InsetsListener;
import compat.insets.WindowInsetsWrapper;

import checks.Checks;

import graphics.InsetsValue;

public final class InsetsPaddingListener implements InsetsListener {
    @Override
    public final WindowInsetsWrapper onApplyWindowInsets(View v, WindowInsetsWrapper windowInsets) {
        Checks.checkNotNullParameter(v, "v");
        InsetsValue insets = windowInsets.impl.getInsets(655);
        Checks.checkNotNullExpressionValue(insets, "getInsets(...)");
        v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return windowInsets;
    }
}

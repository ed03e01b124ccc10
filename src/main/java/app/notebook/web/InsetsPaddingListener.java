/*
 * Pads a view by the insets returned for the type mask given to getInsets, then returns the same
 * insets object to the caller.
 */
package app.notebook.web;

import android.view.View;

import compat.insets.InsetsListener;
import compat.insets.WindowInsetsState;

import checks.Checks;

import geometry.EdgeInsets;

public final class InsetsPaddingListener implements InsetsListener {
    @Override
    public final WindowInsetsState onApplyWindowInsets(View v, WindowInsetsState windowInsets) {
        Checks.checkNotNullParameter(v, "v");
        EdgeInsets insets = windowInsets.impl.getInsets(655);
        Checks.checkNotNullExpressionValue(insets, "getInsets(...)");
        v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return windowInsets;
    }
}

/*
 * Adds nothing of its own and inherits typed, gesture and cutout behavior unchanged.
 */
package compat.insets;

import android.view.WindowInsets;

public class CompatWindowInsetsV30 extends TypedWindowInsets {

    public CompatWindowInsetsV30(WindowInsetsWrapper compat, WindowInsets inset) {
        super(compat, inset);
    }

}

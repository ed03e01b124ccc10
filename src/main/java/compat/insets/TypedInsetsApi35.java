/*
 * Final leaf of the chain that keeps everything inherited but maps type masks with
 * InsetsTypeMapperApi35 instead of InsetsTypeMapper before asking the platform.
 */
package compat.insets;

import android.view.WindowInsets;

import graphics.InsetsValue;

public final class TypedInsetsApi35 extends CompatWindowInsetsV30 {
    public TypedInsetsApi35(WindowInsetsWrapper compat, WindowInsets insets) {
        super(compat, insets);
    }

    public static final int NONE;

    static {
        NONE = 0;
        // The result is discarded; the call only makes wrap run when this class is initialized.
        WindowInsetsWrapper.wrap(WindowInsets.CONSUMED, null);
    }

    @Override
    public InsetsValue getInsets(int typeMask) {
        return InsetsValue.fromPlatform(platformInsets.getInsets(InsetsTypeMapperApi35.toPlatformType(typeMask)));
    }
}

/*
 * Reads insets by type mask from the platform insets, translating the compat mask with
 * InsetsTypeMapper, and makes view attachment a final no-op.
 */
package compat.insets;

import android.view.View;
import android.view.WindowInsets;

import graphics.InsetsValue;

// 作用:
// - 按类型从平台 WindowInsets 读取 insets
public class TypedWindowInsets extends GestureWindowInsets {

    public TypedWindowInsets(WindowInsetsWrapper compat, WindowInsets inset) {
        super(compat, inset);
    }

    public static final int NONE;

    static {
        NONE = 0;
        // Runs once at class initialization. The wrapped result is discarded, so only what wrap
        // itself does matters here.
        WindowInsetsWrapper.wrap(WindowInsets.CONSUMED, null);
    }

    @Override
    public final void onViewAttached(View view) {
    }

    @Override
    public InsetsValue getInsets(int typeMask) {
        return InsetsValue.fromPlatform(platformInsets.getInsets(InsetsTypeMapper.toPlatformType(typeMask)));
    }
}

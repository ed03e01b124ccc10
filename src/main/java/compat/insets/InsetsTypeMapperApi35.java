/*
 * InsetsTypeMapper plus the system overlays type (compat bit 512), which the platform has from API
 * 34.
 */
package compat.insets;

import android.view.WindowInsets;

public abstract class InsetsTypeMapperApi35 {
    public static int toPlatformType(int typeMask) {
        int result = InsetsTypeMapper.toPlatformType(typeMask);
        if ((typeMask & 512) != 0) result |= WindowInsets.Type.systemOverlays();
        return result;
    }
}

/*
 * Adds gesture-related insets on top of the cutout handling. System gesture, mandatory system
 * gesture and tappable element insets are each read from the platform insets on first request and
 * kept in a public field, where null means not read yet.
 */
package compat.insets;

import android.view.WindowInsets;

import graphics.InsetsValue;

// 作用:
// - 主要增加了对“手势插入（Gesture Insets）”的处理：
//   - systemGestureInsets
//   - mandatorySystemGestureInsets
//   - tappableElementInsets
// - 首次读取时从平台 WindowInsets 取值并缓存
public class GestureWindowInsets extends DisplayCutoutWindowInsets {

    public InsetsValue systemGestureInsets = null;

    public InsetsValue mandatorySystemGestureInsets = null;

    public  InsetsValue tappableElementInsets = null;

    public GestureWindowInsets(WindowInsetsWrapper compat, WindowInsets inset){
        super(compat, inset);
    }

    /**
     * Overridden to do nothing, so stable insets passed in here are dropped for this type and for
     * subclasses that do not override it again.
     */
    @Override
    public void setStableInsets(InsetsValue stableInsets) {
    }

    @Override
    public InsetsValue getMandatorySystemGestureInsets(){
        // The null check makes the platform read happen once; later calls return the cached
        // object.
        if (mandatorySystemGestureInsets==null){
            mandatorySystemGestureInsets = InsetsValue.fromPlatform(platformInsets.getMandatorySystemGestureInsets());
        }
        return mandatorySystemGestureInsets;
    }

    @Override
    public InsetsValue getSystemGestureInsets(){
        if (systemGestureInsets == null){
            systemGestureInsets = InsetsValue.fromPlatform(platformInsets.getSystemGestureInsets());
        }
        return systemGestureInsets;
    }

    @Override
    public InsetsValue getTappableElementInsets(){
        if (tappableElementInsets == null){
            tappableElementInsets = InsetsValue.fromPlatform(platformInsets.getTappableElementInsets());
        }
        return tappableElementInsets;
    }
}

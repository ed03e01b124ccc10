/*
 * Builds empty insets. Below API 29 there is no platform builder, so the wrapper has no platform
 * insets.
 */
package compat.insets;

public class InsetsBuilder {
    public WindowInsetsWrapper build() {
        return WindowInsetsWrapper.wrap(null, null);
    }
}

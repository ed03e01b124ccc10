/*
 * Sets a window up to draw edge to edge and styles its system bars; one subclass per API range.
 */
package controller;

import java.util.Arrays;
import java.util.List;

public abstract class WindowController {
    public abstract void setEdgeToEdge();

    public abstract void configureSystemBars();

    public static List listOf(Object[] items) {
        return Arrays.asList(items);
    }
}

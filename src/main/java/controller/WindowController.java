/*
 * Sets a window up to draw edge to edge and styles its system bars; one subclass per API range.
 */
package controller;

public abstract class WindowController {
    public abstract void setEdgeToEdge();

    public abstract void configureSystemBars();
}

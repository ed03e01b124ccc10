/*
 * Holds the shared marker StateHolder stores in place of null.
 */
package app.sentinel;

import app.state.SentinelValue;

public abstract class Sentinels {
    public static final SentinelValue NULL_MARKER = new SentinelValue(1, "NULL");
}

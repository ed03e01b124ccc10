/*
 * A marker value, made with a number and a name, that stands in for something a field can't hold
 * directly (such as null).
 */
package app.state;

public final class SentinelValue {
    public final int number;
    public final String name;

    public SentinelValue(int number, String name) {
        this.number = number;
        this.name = name;
    }
}

/*
 * Immutable pair of long values, assigned once by either constructor and read through the public
 * final fields.
 */
package app.bridge;

public final class LongPair {
    public final long first;
    public final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    public LongPair(long first, long second, int i) {
        this.first = first;
        this.second = second;
    }
}

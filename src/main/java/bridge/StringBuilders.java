/*
 * Wraps the StringBuilder constructor, giving a builder that already holds the start text.
 */
package bridge;

public final class StringBuilders {
    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }
}

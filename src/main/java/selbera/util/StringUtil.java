/*
 * True for a non-null string with at least one character.
 */
package selbera.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}

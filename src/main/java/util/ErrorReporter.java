package util;

/**
 * The throw helpers that the generated bindings and the Kotlin code call: each throws the
 * exception that its name gives, with the message that it is handed.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(String message) {
        throw new NullPointerException(message);
    }

    public static void report(Object key, String message) {
        throw new IllegalArgumentException(message + key);
    }

    public static void reportError(String message) {
        report(message);
    }

    public static void fail(String message) {
        report(message);
    }

    public static void reportNullPointer(String message) {
        report(message);
    }

    public static void reportIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static <T> T illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static <T> T illegalState(String message) {
        throw new IllegalStateException(message);
    }
}

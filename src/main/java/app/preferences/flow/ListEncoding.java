package app.preferences.flow;

/**
 * How a stored string list was written.
 */
public enum ListEncoding {
    PLATFORM_ENCODED,
    JSON_ENCODED,
    UNEXPECTED_STRING
}

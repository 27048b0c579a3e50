package app.preferences.flow;

/**
 * A stored string list as read: the raw JSON text (only for JSON_ENCODED) and how it was written.
 */
public final class StringListValue {
    public final String value;
    public final ListEncoding encoding;

    public StringListValue(String value, ListEncoding encoding) {
        this.value = value;
        this.encoding = encoding;
    }
}

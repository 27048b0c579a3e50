package app.holder;

/**
 * One value that the code around it may replace.
 */
public final class ValueHolder {
    public Object value;
}

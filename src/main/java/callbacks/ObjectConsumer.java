/*
 * Declares a one-method callback that takes an untyped object and returns nothing.
 */
package callbacks;

@FunctionalInterface
public interface ObjectConsumer<T> {
    void accept(Object obj);
}

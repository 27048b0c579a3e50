/*
 * Declares a one-method callback that maps an untyped object to an untyped result.
 */
package callbacks;

@FunctionalInterface
public interface ObjectFunction<T, R> {
    Object apply(Object obj);
}

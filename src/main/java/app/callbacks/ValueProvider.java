/*
 * Supplies one untyped Object value on demand through getValue.
 */
package app.callbacks;

public interface ValueProvider {

    Object getValue();
}

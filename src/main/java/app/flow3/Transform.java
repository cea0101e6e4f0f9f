package app.flow3;

/**
 * Single-method mapping from one value to another of the same type.
 */
public interface Transform<T> {
   T invoke(T value);
}

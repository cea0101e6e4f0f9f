package app.flow3;

/**
 * Single-method mapping from one value to another.
 */
public interface Transform {
   Object invoke(Object value);
}

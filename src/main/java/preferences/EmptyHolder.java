/*
 * Declares a final class with no fields, methods or explicit constructor.
 */
package preferences;

public final class EmptyHolder {
}

/*
 * Empty interface with no methods; implementing it only tags a type.
 */
package app.flow3;

public interface Marker {
}

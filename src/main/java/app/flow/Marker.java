/*
 * Declares an empty interface with no methods or constants.
 */
package app.flow;

public interface Marker {}

/*
 * Declares an internal no-argument lambda that does nothing.
 */
package notifications

internal val EventType: () -> Unit = {}

/*
 * Marker interface for the owner of the smiley grid; it declares no methods.
 */
package app.adapters;

public interface SmileyListener {
}

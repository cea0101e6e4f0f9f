/*
 * Marker sub-interface adding nothing to Enableable's icon and enabled accessors.
 */
package app.display;

public interface EnableableItem extends Enableable {
}

/*
 * Abstract item whose subclasses must supply a Long timestamp and a String label.
 */
package model.keyed;

public abstract class IdentifiedItem {

    public abstract Long getTimestamp();

    public abstract String getLabel();

}

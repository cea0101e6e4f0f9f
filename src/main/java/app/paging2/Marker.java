package app.paging2;

/**
 * Type used only to tag values; it declares no methods.
 */
public interface Marker {
}

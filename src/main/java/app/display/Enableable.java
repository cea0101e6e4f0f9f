package app.display;


/**
 * Implementations may return null from getIcon when there is no icon.
 */
public interface Enableable {
    IconDisplayModel getIcon();

    boolean isEnabled();

}

package app.display;

import app.action.ClickAction;

/**
 * Implementations may return null from getIcon when there is no action.
 */
public interface Enableable {
    ClickAction getIcon();

    boolean isEnabled();

}

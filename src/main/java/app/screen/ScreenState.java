/*
 * Abstract footer-timed item that exposes a filter image, a state holder, a header date display
 * and a visibility flag.
 */
package app.screen;

import app.model.ImageModel;
import app.display.DateDisplayModel;
import emptystate.FooterTimed;

public abstract class ScreenState implements FooterTimed {
    public abstract ImageModel getFilter();

    public abstract DataHolder getState();

    public abstract DateDisplayModel getHeader();

    public abstract boolean isVisible();
}

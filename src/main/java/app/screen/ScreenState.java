package app.screen;

import app.reporting.ErrorReporter;
import app.display.DateDisplayModel;
import emptystate.FooterTimed;

/**
 * Footer-capable screen state that gives its filter, data holder, header and visibility.
 */
public abstract class ScreenState implements FooterTimed {
    public abstract ErrorReporter getFilter();

    public abstract UserActionDataHolder getState();

    public abstract DateDisplayModel getHeader();

    public abstract boolean isVisible();
}

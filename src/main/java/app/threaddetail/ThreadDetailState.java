/*
 * Abstract FooterTimed whose subclasses must provide a header DateDisplayModel and a footer
 * TextModel.
 */
package app.threaddetail;

import app.display.DateDisplayModel;
import app.display.TextModel;
import emptystate.FooterTimed;

public abstract class ThreadDetailState implements FooterTimed {
    public abstract DateDisplayModel createHeader();

    public abstract TextModel createFooter();
}

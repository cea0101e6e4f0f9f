/*
 * Abstract ItemPresentation that forwards its int to the superclass; subclasses supply a content
 * data holder and its display style.
 */
package app.sponsored;

import app.thread.display.DiscussionThreadDisplayModel;

public abstract class SponsoredContentBase extends ItemPresentation {
    public SponsoredContentBase(int i) {
        super(i);
    }

    public abstract ExpiredDiscussionDataHolder getContentModel();

    public abstract DiscussionThreadDisplayModel getContentStyle();
}

/*
 * Abstract ItemPresentation that forwards its int to the superclass; subclasses supply a feedback
 * body data holder and its display model.
 */
package app.sponsored;

import app.thread.display.FeedbackThreadDisplayModel;

public abstract class SponsoredFooterBase extends ItemPresentation {
    public SponsoredFooterBase(int i) {
        super(i);
    }

    public abstract FeedbackDataHolder getBodyModel();

    public abstract FeedbackThreadDisplayModel getBodyStyle();
}

package app.sponsored;

import app.thread.display.Feedback2;

/**
 * Presentation that exposes a body model and its feedback style.
 */
public abstract class SponsoredFooterBase extends ItemPresentation {
    public SponsoredFooterBase(int i) {
        super(i);
    }

    public abstract FeedbackDataHolder getBodyModel();

    public abstract Feedback2 getBodyStyle();
}

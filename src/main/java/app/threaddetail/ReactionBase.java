/*
 * Abstract base that passes its int argument directly to ItemPresentation's constructor.
 */
package app.threaddetail;

import app.sponsored.ItemPresentation;

public abstract class ReactionBase extends ItemPresentation {
    public ReactionBase(int i) {
        super(i);
    }
}

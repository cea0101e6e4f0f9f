package app.popover;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * A popover card that is showing: the card, the container it was added to and its exit animation.
 */
public final class PopoverCard {
    public final View card;
    public final ViewGroup container;
    public final Animation exitAnimation;

    public PopoverCard(View card, ViewGroup container, Animation exitAnimation) {
        this.card = card;
        this.container = container;
        this.exitAnimation = exitAnimation;
    }
}

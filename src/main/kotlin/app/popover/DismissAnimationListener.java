package app.popover;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Takes the card out of its container once its exit animation has run.
 */
public final class DismissAnimationListener implements Animation.AnimationListener {
    public final ViewGroup container;
    public final View card;

    public DismissAnimationListener(ViewGroup container, View card) {
        this.container = container;
        this.card = card;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posted: a view can't be removed from its parent while that parent is drawing it.
        container.post(() -> container.removeView(card));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

package app.popover;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.tippingcanoe.hukd.R;

/**
 * A card shown over a screen: inflated from the subclass's layout into a container, slid in with
 * the enter animation and, once shown for a while, slid out with the exit animation.
 */
public abstract class PopoverBase {
    /** How long a card stays in place between its enter and exit animations. */
    private static final long DISPLAY_MILLIS = 3000L;

    public final LayoutInflater inflater;
    public final Animation enterAnimation;
    public final Animation exitAnimation;
    /** The card of the last popover created, for hit tests on taps. */
    public View cardView;

    public PopoverBase(LayoutInflater inflater, Animation enterAnimation, Animation exitAnimation) {
        this.inflater = inflater;
        this.enterAnimation = enterAnimation;
        this.exitAnimation = exitAnimation;
    }

    public abstract int getLayoutId();

    /**
     * Inflates the card into the container with its background colour, title and text, placed at
     * the given gravity, and starts its enter animation.
     */
    public View createCard(int backgroundColor, int gravity, ViewGroup container, String title, String text) {
        View card = inflater.inflate(getLayoutId(), container, false);
        ViewGroup.LayoutParams params = card.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
        } else if (params instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) params).gravity = gravity;
        }
        cardView = card.findViewById(R.id.popover_card);
        ((CardView) cardView).setCardBackgroundColor(backgroundColor);
        ((TextView) card.findViewById(R.id.multi_purpose_card_title)).setText(title);
        ((TextView) card.findViewById(R.id.multi_purpose_card_description)).setText(text);
        container.addView(card);
        enterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A card already dismissed by the user is no longer attached and is left alone.
                card.postDelayed(() -> {
                    if (card.getParent() == container) {
                        card.startAnimation(exitAnimation);
                    }
                }, DISPLAY_MILLIS);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        card.startAnimation(enterAnimation);
        return card;
    }
}

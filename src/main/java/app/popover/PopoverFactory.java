/*
 * Builds popover cards on top of PopoverBase, with a layout chosen by style. Each card gets its
 * image, focus, a do-nothing listener on its body and a dismiss listener on the shared exit
 * animation. createImageCard returns a PopoverCard that wraps the card, its container and the exit
 * animation. showCard first resolves its title and text from string resources, then does the same
 * setup but returns nothing.
 */
package app.popover;

import app.popover.PopoverCard;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.tippingcanoe.hukd.R;

public final class PopoverFactory extends PopoverBase {
    public final int style;

    public PopoverFactory(LayoutInflater inflater, Animation enterAnim, Animation exitAnim, int style) {
        super(inflater, enterAnim, exitAnim);
        this.style = style;
    }

    @Override
    public final int getLayoutId() {
        // Style 0 selects the auto-dismissed layout, and every other value, negative ones
        // included, selects the dismissable layout.
        return switch (style) {
            case 0 -> R.layout.auto_dismissed_popover;
            default -> R.layout.dismissable_popover;
        };
    }

    public void setupCard(ViewGroup container, View card) {
        // The no-op listener receives taps on the card body, so such taps do nothing.
        card.findViewById(R.id.popover_card).setOnClickListener(new DismissNoOpListener());

        card.findViewById(R.id.multi_purpose_card_end_button).setVisibility(View.GONE);

        DismissAnimationListener listener = new DismissAnimationListener(container, card);
        // The exit animation belongs to the factory, so each setupCard call replaces its listener
        // and only the most recent card stays tied to it.
        exitAnimation.setAnimationListener(listener);
    }

    public PopoverCard createImageCard(int image, int imageText, ViewGroup container, String title, String text) {
        View card = createCard(imageText, Gravity.TOP, container, title, text);

        card.findViewById(R.id.multi_purpose_card_image).setBackgroundResource(image);

        card.requestFocus();

        setupCard(container, card);

        return new PopoverCard(card, container, exitAnimation);
    }

    public void showCard(ViewGroup container, int image, int title, int text, int imageText) {
        Context context = container.getContext();
        Resources resources = context.getResources();

        String titleText = resources.getString(title);
        String content = resources.getString(text);

        View card = createCard(imageText, Gravity.TOP, container, titleText, content);

        card.findViewById(R.id.multi_purpose_card_image).setBackgroundResource(image);

        card.requestFocus();

        setupCard(container, card);
    }
}

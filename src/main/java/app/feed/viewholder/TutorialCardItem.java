package app.feed.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.tippingcanoe.hukd.R;

import app.ui.delegate.ClickDispatcher;
import list.ListDelegate;
import activity.preview.Renderable;

public final class TutorialCardItem extends ListDelegate<MultiPurposeCardViewHolder> {

    // Selects the tutorial card; values outside 0..13 show the reminders card.
    public final int cardType;

    /**
     * The 6 passed to the parent is fixed for all tutorial cards, whatever cardType is.
     */
    public TutorialCardItem(@NonNull final Renderable renderable, final int cardType) {
        super(renderable, 6);

        this.cardType = cardType;
    }

    /**
     * Icon for the card; any cardType outside 0..13 falls through to the reminders icon.
     */
    @DrawableRes
    @Override
    public final int K() {
        switch (cardType) {
            case 0:
                return R.drawable.tutorial_share_intent_icon;
            case 1:
                return R.drawable.ic_never_miss_a_deal_tutorial_48dp;
            case 2:
                return R.drawable.tutorial_custom_app_icon;
            case 3:
                return R.drawable.ic_cool_48dp;
            case 4:
                return R.drawable.ic_sir_48dp;
            case 5:
                return R.drawable.ic_improved_notifications_48dp;
            case 6:
                return R.drawable.img_nerd;
            case 7:
                return R.drawable.tutorial_thread_submission_check;
            case 8:
                return R.drawable.tutorial_new_navigation;
            case 9:
                return R.drawable.ic_new_search_tutorial_48dp;
            case 10:
                return R.drawable.ic_ninja_48dp;
            case 11:
                return R.drawable.ic_price_comparison_48dp;
            case 12:
                return R.drawable.replies_tutorial;
            case 13:
                return R.drawable.ic_temperature_alerts_48dp;
            default:
                return R.drawable.tutorial_thread_reminder;
        }
    }

    /**
     * Description text; type 0 is formatted again in U with the platform name, so the raw string
     * here is replaced.
     */
    @StringRes
    @Override
    public final int I() {
        switch (cardType) {
            case 0:
                return R.string.whatsnew_card_share_intent_description;
            case 1:
                return R.string.keywords_new_keyword_header_tutorial_card_description;
            case 2:
                return R.string.whatsnew_card_custom_app_icon_description;
            case 3:
                return R.string.customize_tutorial_card_description;
            case 4:
                return R.string.highlights_tutorial_card_description;
            case 5:
                return R.string.improved_notifications_tutorial_card_description;
            case 6:
                return R.string.whatsnew_card_multilingual_description;
            case 7:
                return R.string.whatsnew_card_multi_step_description;
            case 8:
                return R.string.new_navigation_tutorial_card_description;
            case 9:
                return R.string.new_search_tutorial_card_description;
            case 10:
                return R.string.night_mode_tutorial_card_description;
            case 11:
                return R.string.price_comparison_tutorial_card_description;
            case 12:
                return R.string.replies_tutorial_card_description;
            case 13:
                return R.string.temperature_alerts_tutorial_card_description;
            default:
                return R.string.whatsnew_card_reminders_copy;
        }
    }

    /**
     * Title text; any value outside 0..13 gives the reminders title.
     */
    @StringRes
    @Override
    public final int O() {
        switch (cardType) {
            case 0:
                return R.string.whatsnew_card_share_intent_title;
            case 1:
                return R.string.keywords_new_keyword_header_tutorial_card_title;
            case 2:
                return R.string.whatsnew_card_custom_app_icon_title;
            case 3:
                return R.string.customize_tutorial_card_title;
            case 4:
                return R.string.highlights_tutorial_card_title;
            case 5:
                return R.string.improved_notifications_tutorial_card_title;
            case 6:
                return R.string.whatsnew_card_multilingual_title;
            case 7:
                return R.string.whatsnew_card_multi_step_title;
            case 8:
                return R.string.new_navigation_tutorial_card_title;
            case 9:
                return R.string.new_search_tutorial_card_title;
            case 10:
                return R.string.night_mode_tutorial_card_title;
            case 11:
                return R.string.price_comparison_tutorial_card_title;
            case 12:
                return R.string.replies_tutorial_card_title;
            case 13:
                return R.string.temperature_alerts_tutorial_card_title;
            default:
                return R.string.whatsnew_card_reminders_title;
        }
    }

    /**
     * Button label; type 0 returns -1 rather than a string resource, and types 2, 4 and the
     * default share the same label.
     */
    @StringRes
    @Override
    public final int B() {
        switch (cardType) {
            case 0:
                return -1;
            case 1:
                return R.string.keywords_new_keyword_header_tutorial_card_button;
            case 2:
                return R.string.learn_more_label;
            case 3:
                return R.string.customize_tutorial_card_button;
            case 4:
                return R.string.learn_more_label;
            case 5:
                return R.string.improved_notifications_tutorial_card_button;
            case 6:
                return R.string.whatsnew_card_multilingual_cta;
            case 7:
                return R.string.whatsnew_card_multi_step_cta;
            case 8:
                return R.string.new_navigation_tutorial_card_button;
            case 9:
                return R.string.new_search_tutorial_card_button;
            case 10:
                return R.string.night_mode_tutorial_card_go_ninja_go;
            case 11:
                return R.string.price_comparison_tutorial_card_check_them_out;
            case 12:
                return R.string.replies_tutorial_card_button;
            case 13:
                return R.string.temperature_alerts_tutorial_card_button;
            default:
                return R.string.learn_more_label;
        }
    }

    /**
     * Click action per card; type 0 returns null, matching its -1 button label. The dispatcher
     * codes are not consecutive: 17 and 25 are skipped.
     */
    @Override
    public final View.OnClickListener N() {
        switch (cardType) {
            case 0:
                return null;
            case 1:
                return new ClickDispatcher(this, 12);
            case 2:
                return new ClickDispatcher(this, 13);
            case 3:
                return new ClickDispatcher(this, 14);
            case 4:
                return new ClickDispatcher(this, 15);
            case 5:
                return new ClickDispatcher(this, 16);
            case 6:
                return new ClickDispatcher(this, 18);
            case 7:
                return new ClickDispatcher(this, 19);
            case 8:
                return new ClickDispatcher(this, 20);
            case 9:
                return new ClickDispatcher(this, 21);
            case 10:
                return new ClickDispatcher(this, 22);
            case 11:
                return new ClickDispatcher(this, 23);
            case 12:
                return new ClickDispatcher(this, 24);
            case 13:
                return new ClickDispatcher(this, 26);
            default:
                return new ClickDispatcher(this, 27);
        }
    }

    /**
     * Type 0 lets the parent bind first and then overwrites the description, because its string
     * takes the platform name as a format argument.
     */
    @Override
    public void U(
        @NonNull final MultiPurposeCardViewHolder holder,
        final int listIndex
    ) {
        switch (cardType) {
            case 0:
                // This must run before setText, or the parent's bind would overwrite the formatted
                // description.
                super.U(holder, listIndex);

                final Context context = holder.itemView.getContext();
                final String description = context.getString(
                    R.string.whatsnew_card_share_intent_description,
                    context.getString(R.string.platform_name)
                );
                holder.cardDescription.setText(description);
                break;
            default:
                super.U(holder, listIndex);
                break;
        }
    }

    /**
     * Only type 1 has its own background colour; every other type uses the parent's colour. The
     * three colour methods below follow the same pattern.
     */
    @ColorRes
    @Override
    public int D() {
        switch (cardType) {
            case 1:
                return R.color.back_to_top_tutorial_card_background;
            default:
                return super.D();
        }
    }

    @ColorRes
    @Override
    public int J() {
        switch (cardType) {
            case 1:
                return R.color.multi_purpose_card_description_text;
            default:
                return super.J();
        }
    }

    @ColorRes
    @Override
    public int P() {
        switch (cardType) {
            case 1:
                return R.color.multi_purpose_card_title_text;
            default:
                return super.P();
        }
    }

    @ColorRes
    @Override
    public int C() {
        switch (cardType) {
            case 1:
                return R.color.multi_purpose_card_button_text;
            default:
                return super.C();
        }
    }
}

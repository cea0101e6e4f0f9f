/*
 * Describes one tutorial card in a list and binds it into a MultiPurposeCardViewHolder. The int
 * cardType picks, through parallel switch statements, the icon, title, description, button label
 * and click action, and for type 1 only, the colors. The getters and click listener override hooks
 * declared on ListDelegate. bind calls super.bind and, for type 0, then rewrites the description.
 * Click actions reach the screen through the inherited target, cast to Fragment,
 * KeywordAlertsFragment or WhatsNewFragment depending on the card. Those casts run on click, so
 * the card must sit in the matching fragment.
 */
package app.feed.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.tippingcanoe.hukd.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelnono.analytics.model.OcularContext;
import com.pelnono.apps.android.app.activity.DiscussionThreadActivity;
import com.pelnono.apps.android.app.activity.FeedbackThreadActivity;
import com.pelnono.apps.android.app.activity.PreferenceActivity;
import com.pelnono.apps.android.presentation.MainActivity;
import com.pelnono.presentation.customappicon.CustomAppIconActivity;
import com.pelnono.presentation.home.BottomItem;
import com.pelnono.presentation.model.ExplorationFactory;

import app.exploration2.ExplorationNavigator;
import app.fragment.KeywordAlertsFragment;
import app.fragment.WhatsNewFragment;
import exploration.ExplorationType;
import list.ListDelegate;
import activity.preview.Renderable;

/**
 * Every switch below falls back to the reminders entries in its default branch. A new card type
 * therefore needs a case in each switch, or it shows a mix of its own entries and the reminders
 * ones.
 */
public final class TutorialCardItem extends ListDelegate<MultiPurposeCardViewHolder> {

    // Selects the tutorial card; values outside 0..13 show the reminders card.
    public final int cardType;

    /**
     * The renderable and the fixed value 6 go to ListDelegate unchanged. cardType is final, so
     * every getter answers the same for this item's whole lifetime.
     */
    public TutorialCardItem(@NonNull final Renderable renderable, final int cardType) {
        super(renderable, 6);

        this.cardType = cardType;
    }

    @DrawableRes
    @Override
    public final int getIconRes() {
        // Example: cardType 9 returns the new-search icon, while cardType 14 or -1 reach default
        // and return the reminder icon.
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

    @StringRes
    @Override
    public final int getDescriptionRes() {
        // For type 0, bind also reads this same resource, formats it with the platform name and
        // overwrites the text set from it.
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

    @StringRes
    @Override
    public final int getTitleRes() {
        // Titles line up case by case with the descriptions above. Example: type 10 gives the
        // night-mode title and description, and getButtonLabelRes gives the night-mode button.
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

    @StringRes
    @Override
    public final int getButtonLabelRes() {
        // Types 2 and 4 and any value outside 0..13 all share learn_more_label.
        switch (cardType) {
            case 0:
                // Type 0 gets -1 instead of a resource id, so whoever reads this getter has to
                // check for it before resolving a string.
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
     * Click action per card; type 0 returns null, matching its -1 button label.
     */
    @Override
    public final View.OnClickListener getButtonClickListener() {
        // Each case builds a new lambda. The target casts and the calls to host() and
        // trackingContext() run only when the button is clicked, so a card in the wrong fragment
        // fails with ClassCastException at click time, not when the listener is built.
        switch (cardType) {
            case 0:
                return null;
            case 1:
                // Requires the card to sit in a KeywordAlertsFragment; a click asks that fragment
                // to hide the tutorial card.
                return v -> ((KeywordAlertsFragment) target).setTutorialCardVisible(false);
            case 2:
                // Opens CustomAppIconActivity with an explicit intent built from the host
                // activity.
                return v -> host().startActivity(new Intent(host(), CustomAppIconActivity.class));
            case 3:
                return v -> host().startActivity(PreferenceActivity.newGeneralSettingsIntent(host()));
            case 4:
                // Uses trackingContext(), so target must be a WhatsNewFragment. The long literals
                // and flags pass unchanged to FeedbackThreadActivity.createIntent.
                return v -> host().startActivity(FeedbackThreadActivity.createIntent(host(), trackingContext(), true, 2796675L, -1L, false, false, false));
            case 5:
                // Types 5 and 13 run the same action, opening the notification settings through
                // PreferenceActivity.
                return v -> PreferenceActivity.startPepperNotificationSettings(host());
            case 6:
                return v -> {
                    // The settings action plus a package URI built from this app's package name
                    // open the system's per-app language screen. It is started from the fragment
                    // itself, not from host().
                    final Intent intent = new Intent("android.settings.APP_LOCALE_SETTINGS");
                    intent.setData(Uri.fromParts("package", host().getPackageName(), null));
                    ((Fragment) target).startActivity(intent);
                };
            case 7:
                // Requires a WhatsNewFragment target; it launches that fragment's subscription
                // field with the tracking context paired with an empty Bundle.
                return v -> ((WhatsNewFragment) target).subscription.launch(new kotlin.Pair<>(trackingContext(), new android.os.Bundle()));
            case 8:
                // Types 8 and 12 and the default open DiscussionThreadActivity the same way and
                // differ only in the first long literal.
                return v -> host().startActivity(DiscussionThreadActivity.createIntent(host(), trackingContext(), true, 3736359L, -1L, false, false, false));
            case 9:
                return v -> {
                    // CLEAR_TOP reuses an existing MainActivity in the task and drops everything above it.
                    final Intent intent = MainActivity.createIntent(host(), BottomItem.Search.INSTANCE);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    host().startActivity(intent);
                };
            case 10:
                return v -> host().startActivity(PreferenceActivity.newIntent(host()));
            case 11:
                // This card starts no activity itself. It hands ExplorationNavigator a multi-list
                // built from the long literal, DEALS and an empty string, with false as the last
                // argument.
                return v -> ExplorationNavigator.INSTANCE.startExploration(host(), ExplorationFactory.INSTANCE.createMultiList(290516L, ExplorationType.DEALS, ""), false);
            case 12:
                return v -> host().startActivity(DiscussionThreadActivity.createIntent(host(), trackingContext(), true, 3916889L, -1L, false, false, false));
            case 13:
                return v -> PreferenceActivity.startPepperNotificationSettings(host());
            default:
                // The default action matches the reminders card chosen by the default branch of
                // every getter above.
                return v -> host().startActivity(DiscussionThreadActivity.createIntent(host(), trackingContext(), true, 4040253L, -1L, false, false, false));
        }
    }

    @Override
    public void bind(
        @NonNull final MultiPurposeCardViewHolder holder,
        final int listIndex
    ) {
        // Every type calls super.bind first. Only type 0 then writes cardDescription again,
        // replacing whatever super.bind put there.
        switch (cardType) {
            case 0:
                super.bind(holder, listIndex);

                // The context comes from the bound row's item view, so both strings resolve
                // against that view's configuration, such as its locale.
                final Context context = holder.itemView.getContext();
                // getString with a format argument fills the platform name into the description
                // resource. This must run after super.bind so that this later setText is the one
                // that stays.
                final String description = context.getString(
                    R.string.whatsnew_card_share_intent_description,
                    context.getString(R.string.platform_name)
                );
                holder.cardDescription.setText(description);
                break;
            default:
                super.bind(holder, listIndex);
                break;
        }
    }

    @ColorRes
    @Override
    public int getBackgroundColorRes() {
        // Only type 1 overrides the background, description, title and button text colors. Every
        // other type, including the reminders default, keeps the colors from ListDelegate.
        switch (cardType) {
            case 1:
                return R.color.back_to_top_tutorial_card_background;
            default:
                return super.getBackgroundColorRes();
        }
    }

    @ColorRes
    @Override
    public int getDescriptionColorRes() {
        switch (cardType) {
            case 1:
                return R.color.multi_purpose_card_description_text;
            default:
                return super.getDescriptionColorRes();
        }
    }

    @ColorRes
    @Override
    public int getTitleColorRes() {
        switch (cardType) {
            case 1:
                return R.color.multi_purpose_card_title_text;
            default:
                return super.getTitleColorRes();
        }
    }

    @ColorRes
    @Override
    public int getButtonTextColorRes() {
        // Type 1 pairs this button text color with the keyword header strings chosen by the
        // getters above.
        switch (cardType) {
            case 1:
                return R.color.multi_purpose_card_button_text;
            default:
                return super.getButtonTextColorRes();
        }
    }

    // The screen the card is on (the What's New list) and its activity; the thread links carry its
    // tracking context.
    private FragmentActivity host() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so a
        // click that arrives after the fragment detaches fails here.
        return ((Fragment) target).requireActivity();
    }

    private OcularContext trackingContext() {
        // Builds a new OcularContext on every call from the string form of the WhatsNewFragment's
        // ocular events. Types 4, 7, 8 and 12 and the default call it.
        return new OcularContext(((WhatsNewFragment) target).getOcularEvents().toString());
    }
}

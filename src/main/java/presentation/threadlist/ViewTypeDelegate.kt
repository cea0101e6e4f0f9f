/*
 * Implements 21 kinds of RecyclerView item behind one ItemDelegate, selected by the integer
 * delegateType. Values 0 to 19 each name a kind, and any other value means the save-button
 * reminder onboarding item. Every override switches on delegateType: getItemViewType gives the
 * view-type id, createContext themes some kinds, and createViewHolder builds the holder. Attach,
 * detach and recycle start and stop shimmer animations on placeholder kinds, and bind fills in
 * text only for kinds backed by a display model.
 */
package presentation.threadlist

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.adapter.delegates.HeaderViewHolder
import app.adapter.delegates.ThreadKeywordPlaceholderViewHolder
import app.banner2.VoucherPlaceholderViewHolder as VoucherTicketPlaceholderViewHolder
import app.banner2.VoucherUserConditionViewHolder
import app.banner2.VoucherTicketUserConditionDisplayModel
import app.deal.poster.DealPosterCardDisplayModel
import app.deal.poster.DealPosterCardViewHolder
import app.drawer.DrawerHeaderViewHolder
import app.drawer.DrawerSeparatorViewHolder
import app.form2.bindText
import app.image.ImageLoader
import app.screen.PepperActionPlaceholderViewHolder
import app.common.navigation.ThemeColors
import app.threaddetail.DescriptionHeaderPlaceholderViewHolder
import app.threaddetail.DescriptionPlaceholderViewHolder
import app.threaddetail.HeaderPlaceholderViewHolder
import app.threaddetail.ImagePlaceholderViewHolder
import app.threaddetail.ThreadDetailHeaderSectionDisplayModel
import app.threaddetail.UserPlaceholderViewHolder
import emptystate.FooterTimed
import app.ui.shimmer.ShimmerConfig
import app.ui.viewholder.EmptyViewHolder
import app.ui.viewholder.RecentActivitiesTooltipViewHolder
import app.ui.viewholder.ItemDelegate
import onboarding.SaveButtonReminderOnboardingDisplayModel
import onboarding.SaveButtonReminderOnboardingViewHolder
import ui.useractivity.PlaceholderViewHolder as UserActivityPlaceholderViewHolder
import com.tippingcanoe.hukd.R

/**
 * Adding or renumbering a kind means updating the matching branch in every when block below, since
 * each one relies on the same numbering.
 */
class ViewTypeDelegate(layoutRes: Int, val delegateType: Int) :
    ItemDelegate(layoutRes) {

    /**
     * Fixes the no-consent empty-view layout together with kind 16.
     */
    constructor(h: ImageLoader) : this(R.layout.item_no_consent_empty_view, 16)

    /**
     * Each kind returns its own resource id, so RecyclerView can tell the kinds apart. For
     * example, delegateType 9 yields the first-deal-poster-card id, and 25 falls through to the
     * onboarding id.
     */
    override fun getItemViewType(): Int =
        when (delegateType) {
            0 -> R.id.adapter_delegate_view_type_thread_deal_voucher_placeholder
            1 -> R.id.adapter_delegate_view_type_thread_discussion_placeholder
            2 -> R.id.adapter_delegate_view_type_thread_feedback_placeholder
            3 -> R.id.adapter_delegate_view_type_thread_voucher_ticket_placeholder
            4 -> R.id.adapter_delegate_view_type_thread_detail_comment_header_section_placeholder
            5 -> R.id.adapter_delegate_view_type_thread_description_body_and_footer_placeholder
            6 -> R.id.adapter_delegate_view_type_thread_description_header_placeholder
            7 -> R.id.adapter_delegate_view_type_thread_description_user_placeholder
            8 -> R.id.adapter_delegate_view_type_thread_image_list_placeholder
            9 -> R.id.adapter_delegate_view_type_first_deal_poster_card
            10 -> R.id.adapter_delegate_view_type_voucher_ticket_placeholder
            11 -> R.id.adapter_delegate_view_type_voucher_ticket_user_condition
            12 -> R.id.adapter_delegate_view_type_navigation_drawer_separator
            13 -> R.id.adapter_delegate_view_type_navigation_drawer_header
            14 -> R.id.adapter_delegate_view_type_user_placeholder_action
            15 -> R.id.adapter_delegate_view_type_user_activity_placeholder
            16 -> R.id.adapter_delegate_view_type_no_consent
            17 -> R.id.adapter_delegate_view_type_recent_activities_tooltip
            18 -> R.id.adapter_delegate_view_type_thread_detail_header_section
            19 -> R.id.view_type_keyword_placeholder
            else -> R.id.adapter_delegate_view_type_save_button_reminder_onboarding
        }

    /**
     * Thread-detail placeholders 4 to 8 get a platform ContextThemeWrapper, while 16, 17 and 19
     * get the AppCompat one. Both layer the same theme style over the parent's context. Every
     * other kind uses ItemDelegate's context.
     */
    override fun createContext(parent: ViewGroup): Context {
        when (delegateType) {
            4, 5, 6, 7, 8 -> return ContextThemeWrapper(parent.context, R.style.Theme_Pepper)
            16, 17, 19 -> return androidx.appcompat.view.ContextThemeWrapper(parent.context, R.style.Theme_Pepper)
            else -> return super.createContext(parent)
        }
    }

    /**
     * The cast targets in onViewRecycled, onViewAttached, onViewDetached and bind assume the
     * holder type chosen here for the same delegateType, so changing a holder class means changing
     * those casts too.
     */
    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        when (delegateType) {
            0 -> return DealThreadPlaceholderViewHolder(view)
            1 -> return DiscussionPlaceholderViewHolder(view)
            2 -> return PlaceholderViewHolder(view)
            3 -> return VoucherPlaceholderViewHolder(view)
            4 -> return HeaderPlaceholderViewHolder(view)
            5 -> return DescriptionPlaceholderViewHolder(view)
            6 -> return DescriptionHeaderPlaceholderViewHolder(view)
            7 -> return UserPlaceholderViewHolder(view)
            8 -> return ImagePlaceholderViewHolder(view)
            9 -> return DealPosterCardViewHolder(view)
            10 -> return VoucherTicketPlaceholderViewHolder(view)
            11 -> return VoucherUserConditionViewHolder(view)
            12 -> return DrawerSeparatorViewHolder(view)
            13 -> return DrawerHeaderViewHolder(view)
            14 -> return PepperActionPlaceholderViewHolder(view)
            15 -> return UserActivityPlaceholderViewHolder(view)
            // The empty-view holder is built first, and the lookups that follow only check that
            // the layout has the required children.
            16 -> {
                val holder = EmptyViewHolder(view)
                // Fails when the layout lacks one of the empty view's parts.
                view.findViewById<ImageView>(R.id.item_empty_view_image)
                    ?: throw NullPointerException("Missing required view with ID: item_empty_view_image")
                view.findViewById<TextView>(R.id.item_empty_view_title)
                    ?: throw NullPointerException("Missing required view with ID: item_empty_view_title")
                view.findViewById<TextView>(R.id.item_empty_view_subtitle)
                    ?: throw NullPointerException("Missing required view with ID: item_empty_view_subtitle")
                view.findViewById<Button>(R.id.item_empty_view_button_action)
                    ?: throw NullPointerException("Missing required view with ID: item_empty_view_button_action")
                val button: AppCompatButton =
                    view.findViewById(R.id.fragment_user_privacy_choices_landing_button_customize)
                return holder
            }
            17 -> return RecentActivitiesTooltipViewHolder(view)
            18 -> return HeaderViewHolder(view)
            // The keyword placeholder registers its own view with its shimmer helper here at
            // creation.
            19 -> {
                val percentage = ThreadKeywordPlaceholderViewHolder(view)
                view.context
                // The corner radius comes from a dimension, and the highlight and base colours
                // come from theme attributes resolved through the view's context, so they follow
                // whatever theme that context carries.
                percentage.shimmer.add(
                    view,
                    ShimmerConfig(
                        cornerRadius = view.context.resources.getDimension(R.dimen.thread_detail_thread_keyword_placeholder_corner_radius),
                        highlightColor = ThemeColors.resolve(view.context, R.attr.placeholderColorStart),
                        baseColor = ThemeColors.resolve(view.context, R.attr.placeholderColorEnd)
                    )
                )
                return percentage
            }
            else -> return SaveButtonReminderOnboardingViewHolder(view)
        }
    }

    /**
     * Placeholder kinds stop their shimmer so the animation does not keep running on a holder that
     * RecyclerView may reuse. Kinds without a shimmer, such as 9, 11, 16 and 18, defer to
     * ItemDelegate.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        when (delegateType) {
            0 -> (viewHolder as DealThreadPlaceholderViewHolder).shimmer.stop()
            1 -> (viewHolder as DiscussionPlaceholderViewHolder).shimmer.stop()
            2 -> (viewHolder as PlaceholderViewHolder).shimmerAnimator.stop()
            3 -> (viewHolder as VoucherPlaceholderViewHolder).shimmer.stop()
            4 -> (viewHolder as HeaderPlaceholderViewHolder).shimmerAnimators.stop()
            5 -> (viewHolder as DescriptionPlaceholderViewHolder).placeholderShimmer.stop()
            6 -> (viewHolder as DescriptionHeaderPlaceholderViewHolder).shimmer.stop()
            7 -> (viewHolder as UserPlaceholderViewHolder).placeholderStyler.stop()
            8 -> (viewHolder as ImagePlaceholderViewHolder).placeholderStyler.stop()
            10 -> (viewHolder as VoucherTicketPlaceholderViewHolder).placeholderShimmer.stop()
            14 -> (viewHolder as PepperActionPlaceholderViewHolder).shimmerPlaceholder.stop()
            15 -> (viewHolder as UserActivityPlaceholderViewHolder).placeholderShimmer.stop()
            19 -> (viewHolder as ThreadKeywordPlaceholderViewHolder).shimmer.stop()
            else -> super.onViewRecycled(viewHolder)
        }
    }

    /**
     * Shimmer starts only while a placeholder is attached. The kinds listed here must match the
     * ones in onViewDetached and onViewRecycled, or an animation could start without ever being
     * stopped.
     */
    override fun onViewAttached(viewHolder: RecyclerView.ViewHolder) {
        when (delegateType) {
            0 -> (viewHolder as DealThreadPlaceholderViewHolder).shimmer.start()
            1 -> (viewHolder as DiscussionPlaceholderViewHolder).shimmer.start()
            2 -> (viewHolder as PlaceholderViewHolder).shimmerAnimator.start()
            3 -> (viewHolder as VoucherPlaceholderViewHolder).shimmer.start()
            4 -> (viewHolder as HeaderPlaceholderViewHolder).shimmerAnimators.start()
            5 -> (viewHolder as DescriptionPlaceholderViewHolder).placeholderShimmer.start()
            6 -> (viewHolder as DescriptionHeaderPlaceholderViewHolder).shimmer.start()
            7 -> (viewHolder as UserPlaceholderViewHolder).placeholderStyler.start()
            8 -> (viewHolder as ImagePlaceholderViewHolder).placeholderStyler.start()
            10 -> (viewHolder as VoucherTicketPlaceholderViewHolder).placeholderShimmer.start()
            14 -> (viewHolder as PepperActionPlaceholderViewHolder).shimmerPlaceholder.start()
            15 -> (viewHolder as UserActivityPlaceholderViewHolder).placeholderShimmer.start()
            19 -> (viewHolder as ThreadKeywordPlaceholderViewHolder).shimmer.start()
            else -> Unit
        }
    }

    /**
     * Mirrors onViewAttached kind for kind, so a shimmer started on attach stops when the view
     * leaves the screen.
     */
    override fun onViewDetached(viewHolder: RecyclerView.ViewHolder) {
        when (delegateType) {
            0 -> (viewHolder as DealThreadPlaceholderViewHolder).shimmer.stop()
            1 -> (viewHolder as DiscussionPlaceholderViewHolder).shimmer.stop()
            2 -> (viewHolder as PlaceholderViewHolder).shimmerAnimator.stop()
            3 -> (viewHolder as VoucherPlaceholderViewHolder).shimmer.stop()
            4 -> (viewHolder as HeaderPlaceholderViewHolder).shimmerAnimators.stop()
            5 -> (viewHolder as DescriptionPlaceholderViewHolder).placeholderShimmer.stop()
            6 -> (viewHolder as DescriptionHeaderPlaceholderViewHolder).shimmer.stop()
            7 -> (viewHolder as UserPlaceholderViewHolder).placeholderStyler.stop()
            8 -> (viewHolder as ImagePlaceholderViewHolder).placeholderStyler.stop()
            10 -> (viewHolder as VoucherTicketPlaceholderViewHolder).placeholderShimmer.stop()
            14 -> (viewHolder as PepperActionPlaceholderViewHolder).shimmerPlaceholder.stop()
            15 -> (viewHolder as UserActivityPlaceholderViewHolder).placeholderShimmer.stop()
            19 -> (viewHolder as ThreadKeywordPlaceholderViewHolder).shimmer.stop()
            else -> Unit
        }
    }

    /**
     * Drawer separator (12) and drawer header (13) skip ItemDelegate's creation hook, and every
     * other kind runs it.
     */
    override fun onViewHolderCreated(viewHolder: RecyclerView.ViewHolder) {
        when (delegateType) {
            12 -> Unit
            13 -> Unit
            else -> return super.onViewHolderCreated(viewHolder)
        }
    }

    /**
     * Placeholder kinds and the drawer kinds carry no data and bind nothing. Kinds 9, 11, 18 and
     * the default cast the display model to their own type, so a mismatched model throws
     * ClassCastException.
     */
    override fun bind(viewHolder: RecyclerView.ViewHolder, displayModel: FooterTimed) {
        when (delegateType) {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 10, 12, 13, 14, 15, 17, 19 -> Unit
            // The poster card binds two texts, the title to titleView and the subtitle to
            // subtitleView.
            9 -> {
                val holder = viewHolder as DealPosterCardViewHolder
                val model = displayModel as DealPosterCardDisplayModel
                bindText(holder.titleView, model.title)
                bindText(holder.subtitleView, model.subtitle)
            }
            11 -> {
                val holder = viewHolder as VoucherUserConditionViewHolder
                val model = displayModel as VoucherTicketUserConditionDisplayModel
                bindText(holder.userConditionDescription, model.condition)
            }
            16 -> throw NullPointerException()
            18 -> {
                val holder = viewHolder as HeaderViewHolder
                val model = displayModel as ThreadDetailHeaderSectionDisplayModel
                bindText(holder.title, model.title)
            }
            else -> {
                val holder = viewHolder as SaveButtonReminderOnboardingViewHolder
                val model = displayModel as SaveButtonReminderOnboardingDisplayModel
                bindText(holder.titleView, model.title)
                bindText(holder.descriptionView, model.description)
            }
        }
    }
}

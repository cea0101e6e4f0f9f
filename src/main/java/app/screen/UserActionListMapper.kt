/*
 * Maps user actions to list items, each becoming either a generic row or a default row built from
 * user, action text, icon and thread title. A tooltip follows when there is at least one action,
 * and a footer is always added last.
 */
package app.screen

import app.dispatch.toDestination
import app.display.AbsoluteFormatOptions
import app.display.ColorAttribute
import app.display.DateDisplayModel
import app.display.DateThreshold
import app.display.ImageResource
import app.display.ImageUrl
import app.display.PlainText
import app.display.RelativeThenAbsolute
import app.display.ResourceId
import app.display.TextModel
import emptystate.CommentLoadState
import emptystate.FooterTimed
import app.threads.list.UserAction
import app.footer.footerItem
import app.ids.LongToken
import app.list.StableIdRegistry
import com.pelnono.presentation.model.SortValue
import com.tippingcanoe.hukd.R

fun buildItems(
    userActions: Iterable<UserAction>,
    idProvider: StableIdRegistry,
    footerType: CommentLoadState
): List<FooterTimed> {
    // Each action maps to exactly one row, in input order; forceGenericDisplay chooses between a
    // Generic row and a fully built Default row.
    val dispatchable = userActions.map { userAction ->
        val destination = userAction.destination?.toDestination()
        // hasDestination is false only when the converted destination is null; both row types
        // receive it.
        val hasDestination = destination != null
        when (userAction.forceGenericDisplay) {
            // The sort value is the updated value divided by 1000 with integer truncation, e.g.
            // 12_345 becomes 12.
            true -> Generic(
                idProvider.getStableIdOf(LongToken(userAction.id), Generic::class),
                DataHolder(
                    destination,
                    SortValue.Date(userAction.updated / 1000L),
                    userAction.threadTrackingPixelUrl
                ),
                ImageUrl(userAction.imageUri),
                DateDisplayModel(
                    userAction.updated,
                    RelativeThenAbsolute(AbsoluteFormatOptions(true, false, true), DateThreshold.ONE_DAY)
                ),
                hasDestination,
                PlainText(userAction.text)
            )

            false -> {
                val thread = userAction.threadId
                val actionType = userAction.type
                // Thread type ordinals: 0 deal, 1 and 4 voucher, 2 discussion, 3 feedback.
                // Action type ordinals: 0 commented, 1 posted.
                val actionText = when (thread.type.ordinal) {
                    // Any ordinal outside these cases throws NoWhenBranchMatchedException, which
                    // aborts mapping the whole list, not just this row.
                    0 -> when (actionType.ordinal) {
                        0 -> R.string.pepper_action_commented_on_deal
                        1 -> R.string.pepper_action_deal_posted
                        else -> throw NoWhenBranchMatchedException()
                    }

                    // Example: thread ordinal 4 with action ordinal 1 goes through this shared
                    // branch and yields the voucher-posted text.
                    1, 4 -> when (actionType.ordinal) {
                        0 -> R.string.pepper_action_commented_on_voucher
                        1 -> R.string.pepper_action_voucher_posted
                        else -> throw NoWhenBranchMatchedException()
                    }

                    2 -> when (actionType.ordinal) {
                        0 -> R.string.pepper_action_commented_on_discussion
                        1 -> R.string.pepper_action_discussion_posted
                        else -> throw NoWhenBranchMatchedException()
                    }

                    3 -> when (actionType.ordinal) {
                        0 -> R.string.pepper_action_commented_on_feedback
                        1 -> R.string.pepper_action_feedback_posted
                        else -> throw NoWhenBranchMatchedException()
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                // Default rows are keyed by the action id together with the Default class,
                // separately from the Generic key used above.
                val id = idProvider.getStableIdOf(LongToken(userAction.id), Default::class)
                val data = DataHolder(
                    destination,
                    SortValue.Date(userAction.updated / 1000L),
                    userAction.threadTrackingPixelUrl
                )
                // Thread types 1 and 4 share the voucher placeholder, just as they share the
                // voucher texts above.
                val placeholder = when (thread.type.ordinal) {
                    0 -> R.drawable.placeholder_deal_64dp
                    1 -> R.drawable.placeholder_voucher_64dp
                    2 -> R.drawable.placeholder_discussions_64dp
                    3 -> R.drawable.placeholder_feedback_64dp
                    4 -> R.drawable.placeholder_voucher_64dp
                    else -> throw NoWhenBranchMatchedException()
                }
                val user = userAction.user
                // The small icon depends only on the action type: ordinal 0 shows the comment
                // icon, 1 the add icon.
                val actionIcon = when (actionType.ordinal) {
                    0 -> R.drawable.ic_pepper_activity_action_comment_16dp
                    1 -> R.drawable.ic_pepper_activity_action_add_16dp
                    else -> throw NoWhenBranchMatchedException()
                }
                // With a merchant, the title reads thread title, space, @, non-breaking space,
                // merchant name, so the @ and the name stay on one line; without one, the plain
                // thread title is used.
                val title = thread.merchant?.let { "${thread.title} @\u00a0${it.name}" } ?: thread.title
                Default(
                    id,
                    data,
                    ImageUrl(thread.iconListUrl, placeholder = placeholder),
                    DateDisplayModel(
                        userAction.updated,
                        RelativeThenAbsolute(AbsoluteFormatOptions(true, false, true), DateThreshold.ONE_DAY)
                    ),
                    hasDestination,
                    TextModel(
                        PlainText(user.username),
                        ColorAttribute(R.attr.colorHighEmphasis),
                        ImageUrl(user.iconListUrl, size = R.dimen.spacing_intermediate)
                    ),
                    ResourceId(actionText),
                    ImageResource(actionIcon),
                    PlainText(title)
                )
            }
        }
    }
    return buildList {
        addAll(dispatchable)
        // The tooltip is added only for a non-empty input and uses key 0 under its own class, so
        // an empty input yields just the footer.
        if (userActions.toList().isNotEmpty()) {
            add(RecentActivityTooltipDisplayModel(idProvider.getStableIdOf(0, RecentActivityTooltipDisplayModel::class)))
        }
        // The footer always comes last and reflects the given load state.
        add(footerItem(footerType))
    }
}

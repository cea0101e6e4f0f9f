package app.threaddetail

import android.view.View
import android.widget.TextView
import app.code.ThreadType
import app.common.user.ThreadFullData
import app.display.Absolute
import app.display.AbsoluteFormatOptions
import app.display.ColorAttribute
import app.display.ColorSpec
import app.display.DateDisplayModel
import app.display.ImageResource
import app.display.ListItemModel
import app.display.PlainText
import app.display.TextModel
import app.gallery.setImageButtonState
import app.model.ImageModel
import app.sponsored.ItemPresentation
import app.thread.display.VoteButtonsDisplayModel
import com.tippingcanoe.hukd.R
import mapping.ThreadTypeMappings

/**
 * The header row of a discussion or a feedback thread (DiscussionFeedbackThreadDelegate binds it): the share and
 * go-to-last-comment buttons, the temperature between the vote buttons (none on the viewer's own thread or an expired
 * one) and the date. The delegate reads each part under its own name: [userFollowImage] is the vote-down button,
 * the vote-up button shows unless [threadSelectionState] is selected, [userNameIcon] is the temperature,
 * [userStatus] the date.
 */
data class DiscussionFeedbackHeaderRow(
    override val id: Long,
    val dataHolder: ThreadDataHolder,
    private val temperature: TextModel?,
    val voteButtons: VoteButtonsDisplayModel?,
    private val date: DateDisplayModel,
) : ItemPresentation(), ThreadStatusDisplayModel {
    override fun itemId(): Any = dataHolder
    override fun statusVisibility() = View.GONE
    override fun statusTextModel(): TextModel? = null
    // The same share button as a deal's header.
    override fun shareButtonModel() = ListItemModel(android.R.drawable.ic_menu_share)
    override fun goToLastCommentModel() = headerGoToLastCommentButton()

    // No reply button: the screen's comment bar takes replies.
    fun userImageState(): ListItemModel? = null
    fun userNameIcon() = temperature
    // No title or user line: the screen's toolbar shows the title, the poster row the poster.
    fun userTitleIcon(): TextModel? = null
    fun dateSubmittedIcon(): TextModel? = null
    fun userFollowImage(): ImageModel? = voteButtons?.let { ImageResource(it.negativeButton.iconRes) }
    fun bestBadgeImage(): ImageModel? = null
    fun threadSelectionState() = ThreadSelectionState(voteButtons == null)
    fun userStatus() = date
    fun userStatusIcon(): ColorSpec? = null
}

/** Whether the header's votes are closed to the viewer ([isSelected]): their own thread, or an expired one. */
data class ThreadSelectionState(val isSelected: Boolean)

/** The vote buttons' states (a cast vote is activated), bound while they are shown. */
internal fun bindUserFollow(holder: ThreadHeaderViewHolder, data: DiscussionFeedbackHeaderRow) {
    val buttons = data.voteButtons ?: return
    holder.userFollow.setImageButtonState(buttons.positiveButton)
    holder.userImage.visibility = View.VISIBLE
    holder.userImage.isActivated = buttons.negativeButton.isActivated
}

/** This header shows no user title, so no badge behind it: a recycled row's is cleared. */
internal fun TextView.bindUserTitleBadge(data: DiscussionFeedbackHeaderRow) {
    background = null
}

/** A discussion's or feedback thread's header row; null for the other thread types (the deal's header row). */
fun ThreadFullData.toDiscussionHeaderRow(id: Long, isUserAuthenticated: Boolean): DiscussionFeedbackHeaderRow? {
    if (type != ThreadType.DISCUSSION && type != ThreadType.FEEDBACK) return null
    return DiscussionFeedbackHeaderRow(id, headerDataHolder(isUserAuthenticated),
        temperatureRating?.let { TextModel(PlainText("$it°"), ColorAttribute(if (it < 0) R.attr.colorPrimary else R.attr.colorError), null) },
        headerVoteButtons(), DateDisplayModel(submittedDateInMillis, Absolute(AbsoluteFormatOptions(true, false, false))))
}

/** A thread header row's data, tagged on the row for its buttons' clicks (the share, the votes). */
internal fun ThreadFullData.headerDataHolder(isUserAuthenticated: Boolean) = ThreadDataHolder(this.id,
    ThreadTypeMappings.toThreadType(type), false, trackingPixelUrl, null, isUserAuthenticated, false, isSubscribable,
    code != null, merchant?.id, merchant?.name, merchant?.iconListUrl, code, saved == true, false, user.id, canClaimCode,
    shouldForceUserToLogInToClaimCode, linkUri, isSubscribed, title, locationDisplay, null)

/** A thread header's go-to-last-comment button (the deal's header and the discussion's). */
internal fun headerGoToLastCommentButton() = ListItemModel(R.drawable.ic_thread_card_comment)

/** A thread header's vote buttons, a cast vote activated; none when the viewer can't vote (their own thread) or it expired. */
internal fun ThreadFullData.headerVoteButtons() = if (canVote == true && !isExpired) VoteButtonsDisplayModel(
    negativeButton = ListItemModel(R.drawable.ic_thread_card_vote_cold, isActivated = (previousVote ?: 0) < 0),
    positiveButton = ListItemModel(R.drawable.ic_thread_card_vote_hot, isActivated = (previousVote ?: 0) > 0),
) else null

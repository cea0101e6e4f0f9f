/*
 * Holds the display state of one additional-info entry on a thread: author, icons, rich content,
 * like state and creation date. It implements FooterTimed by reporting its id as the time. Its
 * accepts method compares the displayed values field by field.
 */
package app.threaddetail

import emptystate.FooterTimed
import app.display.ColorAttribute
import app.display.DateDisplayModel
import app.display.ImageResource
import app.display.ImageUrl
import app.display.PlainText
import app.display.ResourceId
import app.display.TextModel
import app.model.RichContent
import com.pelnono.presentation.threaddetail.ThreadAdditionalInfoDisplayModel.DataHolder

/**
 * The data-class equals includes dataHolder, but accepts below leaves it out, so the two
 * comparisons can disagree.
 */
@ConsistentCopyVisibility
internal data class ThreadAdditionalInfoDisplayModel(
    val id: Long,
    val dataHolder: DataHolder,
    val userName: PlainText,
    val userTypeIconUrl: ImageUrl,
    val userBestBadge: ImageUrl?,
    val iconListUrl: ImageUrl,
    val content: RichContent,
    val likes: Int,
    val likeCount: PlainText?,
    val created: DateDisplayModel?,
    val userIgnoredText: TextModel,
    val iconColor: ColorAttribute,
    val likeCountIcon: ImageResource,
    val likeActionIcon: ImageResource,
    val likeActionButtonText: ResourceId,
    val overflowIcon: ImageResource
) : FooterTimed {
    // The id doubles as the timestamp.
    override fun getTimeMillis() = id


    /**
     * Compares every constructor property except dataHolder, so two entries that differ only in
     * dataHolder are accepted as equal.
     */
    override fun accepts(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, not just a FooterTimed.
        if (javaClass != other?.javaClass) return false

        // This cast cannot fail, because the class check above already passed.
        other as ThreadAdditionalInfoDisplayModel

        return when {
            id != other.id -> false
            userName != other.userName -> false
            userTypeIconUrl != other.userTypeIconUrl -> false
            userBestBadge != other.userBestBadge -> false
            iconListUrl != other.iconListUrl -> false
            content != other.content -> false
            // The count and its text are checked separately, so a new likes number counts as a
            // change even when the likeCount text is the same.
            likes != other.likes -> false
            likeCount != other.likeCount -> false
            created != other.created -> false
            userIgnoredText != other.userIgnoredText -> false
            iconColor != other.iconColor -> false
            likeCountIcon != other.likeCountIcon -> false
            likeActionIcon != other.likeActionIcon -> false
            likeActionButtonText != other.likeActionButtonText -> false
            // The first mismatch returns false, and later fields are not compared.
            overflowIcon != other.overflowIcon -> false
            else -> true
        }
    }
}

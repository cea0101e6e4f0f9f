/*
 * Display model for a user-action row whose only extra content is one formatted text, beside the
 * shared id, image, date and clickability fields.
 */
package app.screen

import app.display.DateDisplayModel
import app.display.FormattedText
import app.model.ImageModel

/**
 * Two Generic rows that differ only in their data holder are unequal under ==, but accepts treats
 * them as the same content.
 */
data class Generic(
    override val id: Long,
    override val dataHolder: DataHolder,
    override val actionImage: ImageModel,
    override val date: DateDisplayModel,
    override val isClickable: Boolean,
    val contentText: FormattedText
) : UserActionDisplayModel() {
    // Compares only the displayed content; the data holder is left out.
    override fun accepts(other: Any?): Boolean =
        other is Generic &&
                id == other.id &&
                actionImage == other.actionImage &&
                date == other.date &&
                contentText == other.contentText &&
                isClickable == other.isClickable
}

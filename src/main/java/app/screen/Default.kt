/*
 * Display model for a user-action row that adds username, caption, date icon and thread title to
 * the shared id, image, date and clickability fields.
 */
package app.screen

import app.display.DateDisplayModel
import app.display.TextModel
import app.display.FormattedText
import app.model.ImageModel

/**
 * The data holder is a constructor property, so two rows differing only in it are unequal under
 * ==. Yet accepts still returns true for them, since it skips that field.
 */
data class Default(
    override val id: Long,
    override val dataHolder: DataHolder,
    override val actionImage: ImageModel,
    override val date: DateDisplayModel,
    override val isClickable: Boolean,
    val username: TextModel,
    val caption: FormattedText,
    val dateIcon: ImageModel,
    val threadTitle: FormattedText
) : UserActionDisplayModel() {
    // Compares only the displayed content; the data holder is left out.
    override fun accepts(other: Any?): Boolean =
        other is Default &&
                id == other.id &&
                actionImage == other.actionImage &&
                date == other.date &&
                username == other.username &&
                caption == other.caption &&
                dateIcon == other.dateIcon &&
                threadTitle == other.threadTitle &&
                isClickable == other.isClickable
}

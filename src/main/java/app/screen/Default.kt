package app.screen

import app.display.DateDisplayModel
import app.display.IconText
import app.display.TextModel
import image.ImageSource

data class Default(
    override val id: Long,
    override val dataHolder: DataHolder,
    override val actionImage: ImageSource,
    override val date: DateDisplayModel,
    override val isClickable: Boolean,
    val username: IconText,
    val caption: TextModel,
    val dateIcon: ImageSource,
    val threadTitle: TextModel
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

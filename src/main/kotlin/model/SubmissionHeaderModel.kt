package model

import app.model.ImageModel
import app.display.FormattedText
import emptystate.FooterTimed

/**
 * The header row of a thread submission step (ui.threadpreview.BelraRoHeaderDelegate mode 0 binds it):
 * a title, an optional description and an optional image. [id] is its stable list id.
 */
data class SubmissionHeaderModel(
    val id: Long,
    val title: FormattedText,
    val description: FormattedText?,
    val image: ImageModel?,
) : FooterTimed {
    override fun getTimeMillis(): Long = id

    override fun accepts(value: Any?): Boolean = this == value
}

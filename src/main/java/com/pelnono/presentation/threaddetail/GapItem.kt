/*
 * Base for the gap rows in a comment thread, with four subclasses that each fix where a status
 * line sits (top or bottom), which string it shows and in what colour. All gaps share one main
 * text. hasSameContent lets callers ask whether two gap rows would look the same.
 */
package com.pelnono.presentation.threaddetail

import app.display.ColorSpec
import app.display.ResourceId
import app.display.ResourceReference
import app.sponsored.ItemPresentation
import com.tippingcanoe.hukd.R

sealed class GapItem : ItemPresentation(1) {
    abstract val topTextColor: ColorSpec?
    abstract val isTop: Boolean
    abstract val isBottom: Boolean
    abstract val bottomText: ResourceReference?
    abstract val bottomTextColor: ColorSpec?
    abstract val topText: ResourceReference?
    abstract val dataHolder: CommentDisplayModel.DataHolder.Gap
    /**
     * This is the same resource for every gap, so comparing it below never tells two gaps apart.
     */
    val text = ResourceId(R.string.gap_comment_text)

    // Compares what is shown; dataHolder is left out.
    override fun hasSameContent(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is needed, so rows of different GapItem subclasses never count as
        // the same content, even with the same id.
        if (javaClass != other?.javaClass) return false

        other as GapItem

        if (id != other.id) return false
        if (text != other.text) return false
        if (isTop != other.isTop) return false
        if (bottomText != other.bottomText) return false
        if (bottomTextColor != other.bottomTextColor) return false
        if (isBottom != other.isBottom) return false
        if (topText != other.topText) return false
        if (topTextColor != other.topTextColor) return false

        return true
    }
}

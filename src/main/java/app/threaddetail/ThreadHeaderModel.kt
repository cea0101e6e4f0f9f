/*
 * Sealed base for thread header models: each subclass supplies its rich content, a line limit and
 * the description data holder.
 */
package app.threaddetail

import app.display.BackgroundResource
import app.display.ColorResource
import app.display.DateDisplayModel
import app.display.ImageResource
import app.display.ImageUrl
import app.display.ListItemModel
import app.display.TextModel
import app.model.RichContent
import emptystate.FooterTimed

sealed class ThreadHeaderModel : FooterTimed {
    abstract fun getContent(): RichContent

    abstract fun getContentMaxLines(): Int

    abstract fun getDataHolder(): ThreadDescriptionDataHolder

    /**
     * Acceptance is plain equality, so a header accepts only an equal object.
     */
    override fun accepts(other: Any?): Boolean {
        return this == other
    }
}

/*
 * Gap row that puts the error string, in the error colour, above the gap text and leaves the
 * bottom slot empty.
 */
package com.pelnono.presentation.threaddetail

import app.display.ColorAttribute
import app.display.ResourceId
import com.tippingcanoe.hukd.R

data class ErrorTop(
    override val id: Long,
    override val dataHolder: CommentDisplayModel.DataHolder.Gap
) : GapItem() {
    /**
     * Every field but id and dataHolder is fixed, so two ErrorTop rows differ only by those two.
     */
    override val isTop: Boolean = true
    override val isBottom: Boolean = false
    override val bottomText: ResourceId? = null
    override val bottomTextColor: ColorAttribute? = null
    override val topText: ResourceId = ResourceId(R.string.gap_comment_error)
    override val topTextColor: ColorAttribute = ColorAttribute(R.attr.colorError)
}

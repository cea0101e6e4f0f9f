/*
 * Gap row that puts the loading string, in the medium-emphasis colour, above the gap text and
 * leaves the bottom slot empty.
 */
package com.pelnono.presentation.threaddetail

import app.display.ColorAttribute
import app.display.ResourceId
import com.tippingcanoe.hukd.R

data class LoadingTop(
    override val id: Long,
    override val dataHolder: CommentDisplayModel.DataHolder.Gap
) : GapItem() {
    /**
     * Every field but id and dataHolder is fixed, so two LoadingTop rows differ only by those two.
     */
    override val isTop: Boolean = true
    override val isBottom: Boolean = false
    override val bottomText: ResourceId? = null
    override val bottomTextColor: ColorAttribute? = null
    override val topText: ResourceId = ResourceId(R.string.gap_comment_loading)
    override val topTextColor: ColorAttribute = ColorAttribute(R.attr.colorMediumEmphasis)
}

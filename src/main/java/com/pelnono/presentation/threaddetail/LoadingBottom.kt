/*
 * Gap row that puts the loading string, in the medium-emphasis colour, below the gap text and
 * leaves the top slot empty.
 */
package com.pelnono.presentation.threaddetail

import app.display.ColorAttribute
import app.display.ResourceId
import com.tippingcanoe.hukd.R

data class LoadingBottom(
    override val id: Long,
    override val dataHolder: CommentDisplayModel.DataHolder.Gap
) : GapItem() {
    /**
     * Every field but id and dataHolder is fixed, so two LoadingBottom rows differ only by those
     * two.
     */
    override val isTop: Boolean = false
    override val isBottom: Boolean = true
    override val bottomText: ResourceId = ResourceId(R.string.gap_comment_loading)
    override val bottomTextColor: ColorAttribute = ColorAttribute(R.attr.colorMediumEmphasis)
    override val topText: ResourceId? = null
    override val topTextColor: ColorAttribute? = null
}

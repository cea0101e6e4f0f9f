/*
 * Holds what is needed to draw one reaction; only the color and label text are required, while the
 * reaction, count text and icon may be null.
 */
package app.threaddetail

import app.display.ColorSpec
import app.display.ImageResource
import app.display.ResourceReference
import com.pelnono.presentation.comment.Reaction

data class ReactionModel(
    val reaction: Reaction?,
    val countText: ResourceReference?,
    val reactionColor: ColorSpec,
    val reactionIcon: ImageResource?,
    val reactionText: ResourceReference
)

/*
 * Holds text with its modifier, line limit, color and layout spec as one value-compared, copyable
 * result.
 */
package app.flow.dispatch

import badgesRow.TextLayoutSpec
import q0.ColorValue
import androidx.compose.ui.Modifier

data class AutoScalerResult(
    val text: String,
    val modifier: Modifier,
    val maxLines: Int,
    val color: ColorValue,
    val style: TextLayoutSpec
)

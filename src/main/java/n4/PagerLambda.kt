/*
 * A stored call that replays a pager-indicator composition with the arguments captured in its
 * fields. composeNode selects the target: 0 calls PagerIndicators.indicator with a PagerState, and
 * any other value calls indicatorCompat with an IndicatorState. The file-level Suppress allows the
 * call to updateChangedFlags, which is internal to the Compose runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package n4

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.graphics.Shape
import app.compose.widgets.PagerIndicators
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class PagerLambda constructor(
    val target: Any,
    val goal: Int,
    val keyId: Modifier,
    val iconId: Function1<*, *>,
    val colorActive: Long,
    val colorNonActive: Long,
    val indicatorHeight: Float,
    val indicatorSpacing: Float,
    val spaceBetweenIndicators: Float,
    val modifier: Shape,
    val flags: Int,
    val index: Int,
    val composeNode: Int,
) : Lambda<Any?>(2),
    (Any?, Any?) -> Any? {
    /**
     * composer must be a Compose Composer and changed a Number, or the casts throw.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (composeNode) {
            0 -> {
                (changed as Number).toInt()
                // flags or 1 sets the lowest bit of the captured change mask before
                // updateChangedFlags passes it on.
                PagerIndicators.indicator(
                    (target as PagerState),
                    goal,
                    keyId,
                    iconId,
                    colorActive,
                    colorNonActive,
                    indicatorHeight,
                    indicatorSpacing,
                    spaceBetweenIndicators,
                    modifier,
                    (composer as Composer),
                    updateChangedFlags(flags or 1),
                    index
                )
                return Unit
            }
            else -> {
                (changed as Number).toInt()
                // target must be an IndicatorState on this branch, or the cast throws.
                PagerIndicators.indicatorCompat(
                    (target as IndicatorState),
                    goal,
                    keyId,
                    iconId,
                    colorActive,
                    colorNonActive,
                    indicatorHeight,
                    indicatorSpacing,
                    spaceBetweenIndicators,
                    modifier,
                    (composer as Composer),
                    updateChangedFlags(flags or 1),
                    index
                )
                // Both branches return Unit to satisfy the (Any?, Any?) -> Any? signature.
                return Unit
            }
        }
    }
}

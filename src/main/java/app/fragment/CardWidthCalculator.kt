/*
 * Clamps a suggestion card's width between fixed minimum and maximum dimensions, starting from the
 * parent's width less a reserved space. Every mode value gives the same result, since the else
 * branch repeats branch 0.
 */
package app.fragment

import android.view.ViewGroup
import app.adapter.delegates.SuggestionsViewHolder
import com.tippingcanoe.hukd.R
import kotlin.jvm.internal.Lambda

/** Computes the width of a suggestion card from the width of its parent. */
class CardWidthCalculator(
    val fragment: ThreadDetailFragment,
    val mode: Int
) : Lambda<Int>(2), Function2<ViewGroup, SuggestionsViewHolder, Int> {

    override fun invoke(parent: ViewGroup, item: SuggestionsViewHolder): Int {
        when (mode) {
            0 -> {
                val resources = fragment.resources
                // Subtracting the reserved space can go negative on a narrow parent, so the base
                // is floored at 0 before clamping.
                val effectiveBaseWidth = Math.max(
                    parent.width - resources.getDimensionPixelSize(
                        R.dimen.thread_detail_suggestion_card_remaining_space
                    ),
                    0
                )
                val maxWidth = resources.getDimensionPixelSize(R.dimen.thread_detail_suggestion_card_max_width)
                val minWidth = resources.getDimensionPixelSize(R.dimen.thread_detail_suggestion_card_min_width)
                // Max is applied last, so the minimum wins if it exceeds the maximum. For example,
                // parent 400, reserved 40, max 300, min 120 gives base 360, then min(300, 360) =
                // 300, then max(300, 120) = 300.
                return Math.max(Math.min(maxWidth, effectiveBaseWidth), minWidth)
            }
            else -> {
                val resources = fragment.resources
                val effectiveBaseWidth = Math.max(
                    parent.width - resources.getDimensionPixelSize(
                        R.dimen.thread_detail_suggestion_card_remaining_space
                    ),
                    0
                )
                val maxWidth = resources.getDimensionPixelSize(R.dimen.thread_detail_suggestion_card_max_width)
                val minWidth = resources.getDimensionPixelSize(R.dimen.thread_detail_suggestion_card_min_width)
                return Math.max(Math.min(maxWidth, effectiveBaseWidth), minWidth)
            }
        }
    }
}

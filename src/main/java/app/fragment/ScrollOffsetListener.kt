/*
 * Passes one scroll offset to the adapter's show-more state and then to both chat widget helpers.
 * Every mode value runs the same three calls.
 */
package app.fragment

import app.adapter.delegates.ChatWidgetHelper
import app.adapter.delegates.SuggestionTwoLinesAdapter
import kotlin.jvm.internal.Lambda

/** Forwards the same value to the adapter and both helpers. */
class ScrollOffsetListener(
    val adapter: SuggestionTwoLinesAdapter,
    val helper: ChatWidgetHelper,
    val state: ChatWidgetHelper,
    val mode: Int
) : Lambda<Unit>(1), Function1<Int, Unit> {

    override fun invoke(scrollOffset: Int) {
        when (mode) {
            0 -> {
                // The adapter is updated first, so an exception here skips both helper updates.
                adapter.updateShowMoreState(scrollOffset)
                helper.updateThreadDetailCount(scrollOffset)
                state.updateThreadDetailCount(scrollOffset)
            }
            else -> {
                adapter.updateShowMoreState(scrollOffset)
                helper.updateThreadDetailCount(scrollOffset)
                state.updateThreadDetailCount(scrollOffset)
            }
        }
    }
}

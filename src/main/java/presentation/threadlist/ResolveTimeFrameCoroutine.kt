/*
 * Maps the selected item id from the arguments to a time frame, stores it for the hottest sort,
 * and reports the change as new criteria.
 */
package presentation.threadlist

import android.os.Bundle
import app.display.UpdateTimeFrame
import app.gallery.isHottestSort
import com.pelnono.presentation.thread.hottest.TimeFrame

internal class ResolveTimeFrameCoroutine(
    private val arguments: Bundle,
    private val viewModel: ThreadListViewModel,
) {
    suspend operator fun invoke() {
        // Unknown item ids fall back to the daily time frame.
        val timeFrame = TimeFrame.entries
            .firstOrNull { timeFrame -> timeFrame.viewId == arguments.getInt("result_key:item_id") }
            ?: TimeFrame.DAY
        // The chosen position is persisted only when the current criteria use the hottest sort.
        if (viewModel.criteria.isHottestSort) {
            viewModel.saveHottestCurrentTimeFrameFilterUseCase.save(timeFrame.position)
        }
        // This runs for every sort. It passes the view model's askForHistoryItem along unchanged.
        viewModel.onCriteriaChanged(
            UpdateTimeFrame(
                timeFrame,
                viewModel.askForHistoryItem,
            ),
        )
    }
}

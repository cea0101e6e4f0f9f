package listmodels

import app.list.StableIdRegistry
import app.model.ExplorationCriteriaTab
import app.thread.display.DealOrVoucher
import app.thread.display.Discussion
import app.thread.display.Feedback
import com.pelnono.presentation.model.Criteria
import emptystate.FooterTimed

/** How many placeholder cards a thread list shows while its first page loads. */
private const val PLACEHOLDER_COUNT = 5

/**
 * The placeholder cards a thread list shows for [criteria] before its threads arrive: discussion
 * cards for a discussion list, feedback cards for a feedback list, deal cards otherwise. Ids come
 * from the row index, so building the list again gives the same ids for the same rows.
 */
fun toThreadList(uniqueIdProvider: StableIdRegistry, criteria: Criteria): ArrayList<FooterTimed> {
    val tab = criteria.tab
    val discussions = criteria.onlyDiscussions == true || tab == ExplorationCriteriaTab.DISCUSSIONS ||
        tab == ExplorationCriteriaTab.MERCHANT_DISCUSSIONS || tab == ExplorationCriteriaTab.USER_DISCUSSIONS
    val feedback = criteria.onlyFeedback == true || tab == ExplorationCriteriaTab.FEEDBACK
    val items = ArrayList<FooterTimed>(PLACEHOLDER_COUNT)
    for (i in 0 until PLACEHOLDER_COUNT) {
        items.add(
            when {
                discussions -> Discussion(uniqueIdProvider.getStableIdOf(i, Discussion::class))
                feedback -> Feedback(uniqueIdProvider.getStableIdOf(i, Feedback::class))
                else -> DealOrVoucher(uniqueIdProvider.getStableIdOf(i, DealOrVoucher::class))
            }
        )
    }
    return items
}

/*
 * Collects the view model's visibility flow into onReviewRequested, suspending while the
 * collecting coroutine stays active.
 */
package cards

import delegate.InAppReviewDelegate


public class CardSyncSuspend(val helper: InAppReviewDelegate) {
    public suspend operator fun invoke() {
      (helper.viewModel as CardViewModel).cardVisibilityState.collect(helper::onReviewRequested)
    }
}

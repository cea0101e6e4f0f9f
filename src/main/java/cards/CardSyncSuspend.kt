package cards

import delegate.InAppReviewDelegate as BadgeHelper


public class CardSyncSuspend(val helper: BadgeHelper) {
    public suspend operator fun invoke() {
      (helper.viewModel as CardViewModel).cardVisibilityState.collect(helper::onReviewRequested)
    }
}

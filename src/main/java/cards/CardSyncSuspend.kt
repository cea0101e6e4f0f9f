package cards

import app.dispatch.BadgeHelper
import app.common.bottomsheet.StateDispatcher

public class CardSyncSuspend(val helper: BadgeHelper) {
    public suspend operator fun invoke() {
      (helper.viewModel as CardViewModel).cardVisibilityState.collect(StateDispatcher(helper, 21))
    }
}

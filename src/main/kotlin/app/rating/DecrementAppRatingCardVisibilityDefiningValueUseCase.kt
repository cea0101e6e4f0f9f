package app.rating

import app.account.session.DecrementCounterLoop
import app.paging2.AbstractTask
import app.ui.holder2.ComponentHolder

/** One more main screen shown: steps the app rating card's remaining count down towards 0. */
class DecrementAppRatingCardVisibilityDefiningValueUseCase(val repository: ComponentHolder) {
    suspend operator fun invoke(params: Unit): AbstractTask = DecrementCounterLoop()(repository.component)
}

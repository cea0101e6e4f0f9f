package app.rating

import app.paging2.AbstractTask
import app.ui.holder2.ComponentHolder
import kotlinx.coroutines.Dispatchers
import safecall.writeSafely

/**
 * The user has dealt with the app rating card: the remaining count goes to -1, which the
 * decrement leaves alone and which never shows the card again.
 */
class MarkAppRatingCardAsInteractedWithUseCase(val repository: ComponentHolder) {
    suspend operator fun invoke(params: Unit): AbstractTask =
        repository.component.writeSafely(Dispatchers.IO) { saveRemainingCount(-1) }
}

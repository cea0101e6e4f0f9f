package app.account.session

import app.compose.widgets.valueOrDefault
import app.converters.loadCounter
import app.converters.updateCounter
import app.paging2.AbstractTask
import app.paging2.Success
import kotlinx.coroutines.Dispatchers

/**
 * Reads the remaining count (3 when it cannot be read) and stores it decremented while it is above zero.
 */
class DecrementCounterLoop {
    suspend operator fun invoke(context: Item2): AbstractTask<*> {
        val loop = context.loadCounter(Dispatchers.IO) { readRemainingCount() }
        // A failed read counts as 3, so the first decrement writes 2.
        val count = loop.valueOrDefault(3)
        // At zero or below nothing is written, so the count never goes negative.
        if (count <= 0) return Success<Unit>(Unit)

        return context.updateCounter(Dispatchers.IO) { saveRemainingCount(count - 1) }
    }
}

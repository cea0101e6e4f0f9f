package app.account.session

import result.getOrDefault
import safecall.readSafely
import safecall.writeSafely
import app.paging2.AbstractTask
import app.paging2.Success
import kotlinx.coroutines.Dispatchers

/**
 * Reads the remaining count (3 when it cannot be read) and stores it decremented while it is above zero.
 */
class DecrementCounterLoop {
    suspend operator fun invoke(context: ComponentFactory): AbstractTask {
        val loop = context.readSafely(Dispatchers.IO) { readRemainingCount() }
        // A failed read counts as 3, so the first decrement writes 2.
        val count = loop.getOrDefault(3)
        // At zero or below nothing is written, so the count never goes negative.
        if (count <= 0) return Success(Unit)

        return context.writeSafely(Dispatchers.IO) { saveRemainingCount(count - 1) }
    }
}

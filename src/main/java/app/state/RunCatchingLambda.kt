/*
 * Runs a block that already returns a task and passes it through unchanged. Throwables become a
 * Failure with a DefaultError, but cancellation is rethrown.
 */
package app.state

import app.paging2.AbstractTask
import app.paging2.Failure
import java.util.concurrent.CancellationException

suspend fun <T> runCatchingLambda(block: suspend (T) -> AbstractTask, argument: T): AbstractTask {
    return try {
        block(argument)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Failure(DefaultError(e))
    }
}

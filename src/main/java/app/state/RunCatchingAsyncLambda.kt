/*
 * Runs the suspending block and wraps its value in Success. Any other throwable becomes a Failure
 * with a logged DefaultError. CancellationException is rethrown so that coroutine cancellation
 * still spreads.
 */
package app.state

import app.paging2.AbstractTask
import app.paging2.Success
import app.paging2.Failure
import java.util.concurrent.CancellationException

suspend fun <T, R> runCatchingAsyncLambda(block: suspend (T) -> R, argument: T): AbstractTask {
    return try {
        Success(block(argument))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Failure(DefaultError(e))
    }
}

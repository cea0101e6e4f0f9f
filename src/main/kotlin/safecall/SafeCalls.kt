package safecall

import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.DefaultError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [block] on this store: its value as a [Success], or a [Failure] with a DefaultError when it
 * throws (cancellation goes on as cancellation).
 */
suspend fun <T, R> T.runSafely(block: suspend T.() -> R): AbstractTask =
    try {
        Success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Failure(DefaultError(e))
    }

/** Reads from this store with [block] on [dispatcher]; see [runSafely]. */
suspend fun <T, R> T.readSafely(dispatcher: CoroutineDispatcher, block: suspend T.() -> R): AbstractTask =
    withContext(dispatcher) { runSafely(block) }

/**
 * Writes to this store with [block] on [dispatcher]: the writer's own outcome, or a [Failure] with
 * a DefaultError when it throws.
 */
suspend fun <T> T.writeSafely(dispatcher: CoroutineDispatcher, block: suspend T.() -> AbstractTask): AbstractTask =
    withContext(dispatcher) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Failure(DefaultError(e))
        }
    }

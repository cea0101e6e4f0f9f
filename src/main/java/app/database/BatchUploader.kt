/*
 * Runs a batch job for a SetCountryUseCase receiver and reports how many entries it was given. The
 * use case's DAOs, repository, dispatcher provider and marker, plus the entries and timeout, go
 * into a BatchRunCoroutine, which is run through RoomDatabase.withContext on the tracker DAO's
 * client. invoke first gets a fresh copy bound to the receiver from create, then drives that copy
 * through invokeSuspend. The label field records whether the awaited call has started.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.database

import androidx.room.RoomDatabase
import app.sync2.BatchRunCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class BatchUploader(
    private val entries: List<String>,
    private val timeout: Long,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<SetCountryUseCase, Continuation<Any?>, Any?> {

    /**
     * Each call works on a new copy from create, so this instance's receiver and label stay
     * untouched and the lambda can be invoked again.
     */
    override fun invoke(useCase: SetCountryUseCase, continuation: Continuation<Any?>): Any? =
        (create(useCase, continuation) as BatchUploader).invokeSuspend(Result.success(Unit))

    /**
     * The new instance keeps the same entries and timeout, completes into the caller's
     * continuation, and keeps value as the receiver that state 0 reads.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val block = BatchUploader(entries, timeout, completion as Continuation<Any?>)
        block.receiver = value
        return block
    }

    var receiver: Any? = null

    /**
     * Is 0 before the batch starts and 1 once withContext has been called; any other value reaches
     * the else branch.
     */
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val useCase = receiver as SetCountryUseCase
                val trackerDao = useCase.trackerDao
                // Set before the call so that, if it suspends, the resume enters branch 1 instead
                // of starting the batch again.
                label = 1
                val value: Any? = RoomDatabase.withContext(
                    trackerDao.client,
                    BatchRunCoroutine(
                        timeout,
                        null,
                        useCase.marker,
                        useCase.itemDao,
                        useCase.transactionWriter,
                        trackerDao,
                        useCase.itemRepository,
                        useCase.dispatcherProvider,
                        entries
                    ),
                    this
                )
                if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> {
                // Rethrows a failure from the batch run; a success value is discarded.
                result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Returns the input count, e.g. 3 for a three-item list, whatever the run did with those
        // entries.
        return entries.size
    }
}

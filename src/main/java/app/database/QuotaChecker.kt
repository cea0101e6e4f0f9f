/*
 * Writes a pinned-thread quota setting and turns the write's numeric return into Success or
 * Failure. With a SetCountryUseCase receiver, it wraps limit and allowed in a
 * PinnedThreadMetadataEntity and awaits threadCleanupDao.setQuotaLimit. The immediate path and the
 * resumed path both feed that number into a single check. invoke gets a receiver-bound copy from
 * create and runs it, and label separates the first run from a resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.database

import app.entity.PinnedThreadMetadataEntity
import app.paging2.Failure
import app.paging2.Success
import app.state.DefaultError
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class QuotaChecker(
    private val limit: Long,
    private val allowed: Boolean,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<SetCountryUseCase, Continuation<Any?>, Any?> {

    override fun invoke(useCase: SetCountryUseCase, continuation: Continuation<Any?>): Any? =
        (create(useCase, continuation) as QuotaChecker).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val block = QuotaChecker(limit, allowed, completion as Continuation<Any?>)
        block.receiver = value
        return block
    }

    var receiver: Any? = null

    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val useCase = receiver as SetCountryUseCase
                val metadata = PinnedThreadMetadataEntity(limit, allowed)
                // Set before the suspending call, so the resume reads the DAO's result instead of
                // writing again.
                label = 1
                val value = useCase.threadCleanupDao.setQuotaLimit(metadata, this)
                if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                value
            }
            1 -> {
                // The resumed value is the DAO's return, which goes through the same check below.
                result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }.let {
            // A return of 1 gives Success(Unit), while 0 or a negative number gives
            // Failure(DefaultError()); a result that is not a Number throws ClassCastException.
            return if ((it as Number).toLong() > 0L) Success(Unit) else Failure(DefaultError())
        }
    }
}

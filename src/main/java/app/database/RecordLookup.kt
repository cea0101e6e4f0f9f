/*
 * Looks up a thread by key and converts it, using a SetCountryUseCase receiver. It awaits
 * threadDetailsDao.getThread(key) and passes a non-null ThreadRegular to
 * DestinationTypeParser.toThreadRegular. invoke gets a receiver-bound copy from create and runs
 * it. label marks that the lookup has begun, so a resume reads the DAO's answer from result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.database

import app.model2.ThreadRegular
import app.threaddetail2.DestinationTypeParser
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class RecordLookup(
    private val key: Long,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<SetCountryUseCase, Continuation<Any?>, Any?> {

    override fun invoke(useCase: SetCountryUseCase, continuation: Continuation<Any?>): Any? =
        (create(useCase, continuation) as RecordLookup).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val block = RecordLookup(key, completion as Continuation<Any?>)
        block.receiver = value
        return block
    }

    var receiver: Any? = null

    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A missing thread makes invokeSuspend return null without calling the parser.
        return (when (label) {
            0 -> {
                result.getOrThrow()
                val useCase = receiver as SetCountryUseCase
                // Advanced before the call, so resumption enters branch 1 and does not query
                // again.
                label = 1
                val value: Any? = useCase.threadDetailsDao.getThread(key, this)
                if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                value
            }
            // Rethrows a failed lookup; otherwise yields the row, which may be null.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        } as ThreadRegular?)?.let { DestinationTypeParser.toThreadRegular(it) }
    }
}

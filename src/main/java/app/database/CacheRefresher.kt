/*
 * Takes an AdditionalInfoContinuation as receiver, reads its syncHolder and client, and awaits a
 * GroupOperation built from them and the request. invoke gets a receiver-bound copy from create
 * and runs it, while label carries progress across a suspension. On completion it returns Unit,
 * and a failure from the operation is rethrown when the coroutine resumes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.database

import app.keyword.data.KeywordSuggestion
import androidx.room.RoomDatabase
import app.group.GroupOperation
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Suspend lambda that runs a GroupOperation for request through RoomDatabase.withContext on the
 * holder's client.
 */
internal class CacheRefresher(
    private val request: KeywordSuggestion,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<AdditionalInfoContinuation, Continuation<Any?>, Any?> {

    override fun invoke(participant: AdditionalInfoContinuation, continuation: Continuation<Any?>): Any? =
        (create(participant, continuation) as CacheRefresher).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val block = CacheRefresher(request, completion as Continuation<Any?>)
        block.receiver = value
        return block
    }

    var receiver: Any? = null

    /**
     * Is 0 before the operation starts and 1 after; any other value means invokeSuspend ran
     * without going through invoke.
     */
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val participant = receiver as AdditionalInfoContinuation
                val holder = participant.syncHolder
                // Advanced before withContext, so a resume after suspension takes branch 1 and
                // does not build a second GroupOperation.
                label = 1
                // The holder is used twice: as the operation's first argument and, through its
                // client, as the context that withContext runs on.
                val params = GroupOperation(holder, participant.client, request, null, 6)
                if (RoomDatabase.withContext(holder.client, params, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            // On the resumed path there is no value to keep, so this only checks for failure.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}

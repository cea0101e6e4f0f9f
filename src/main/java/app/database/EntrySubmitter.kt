/*
 * Launches a list sync for a feed, using an AdditionalInfoContinuation receiver, and returns the
 * number of entries supplied. A name comes from the StringListParser via FeedParams.feedParamName.
 * A ListSyncLauncher is built from the participant's syncHolder and client, a true flag, that name
 * and the entries, then awaited through RoomDatabase.withContext on the holder's client. invoke
 * gets a receiver-bound copy from create and runs it, and label tracks whether the awaited call
 * has begun.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.database

import app.feed.FeedParams
import app.parser.StringListParser
import androidx.room.RoomDatabase
import app.sync2.ListSyncLauncher
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class EntrySubmitter(
    private val config: StringListParser,
    private val entries: List<String>,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<AdditionalInfoContinuation, Continuation<Any?>, Any?> {

    override fun invoke(participant: AdditionalInfoContinuation, continuation: Continuation<Any?>): Any? =
        (create(participant, continuation) as EntrySubmitter).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val block = EntrySubmitter(config, entries, completion as Continuation<Any?>)
        block.receiver = value
        return block
    }

    var receiver: Any? = null

    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val participant = receiver as AdditionalInfoContinuation
                val holder = participant.syncHolder
                // Computed before label changes, so if feedParamName throws, the instance is still
                // in state 0.
                val searchName = FeedParams.feedParamName(config)
                // Set before the awaited call, so a resume lands in branch 1 instead of launching
                // the sync again.
                label = 1
                val params = ListSyncLauncher(holder, participant.client, true, searchName, entries, null)
                if (RoomDatabase.withContext(holder.client, params, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> {
                // Propagates a failed sync; its success value is not used.
                result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // An empty list still runs the launcher and then returns 0.
        return entries.size
    }
}

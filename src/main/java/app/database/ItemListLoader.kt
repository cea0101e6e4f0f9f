/*
 * Loads the images stored for one thread and converts them, using a SetCountryUseCase receiver. It
 * awaits dao.loadImages(threadId) and maps each ThreadImageListEntity through Converters.toImage.
 * The when expression yields the raw list on both the direct path and the resumed path, so the
 * mapping is written once, after it. invoke gets a receiver-bound copy from create and runs it,
 * and label records that the load has started.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.database

import app.dispatch.Converters
import app.entity.ThreadImageListEntity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class ItemListLoader(
    private val threadId: Long,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<SetCountryUseCase, Continuation<Any?>, Any?> {

    override fun invoke(value: SetCountryUseCase, continuation: Continuation<Any?>): Any? =
        (create(value, continuation) as ItemListLoader).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val block = ItemListLoader(threadId, completion as Continuation<Any?>)
        block.receiver = value
        return block
    }

    var receiver: Any? = null

    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The unchecked cast assumes the DAO result is a List<ThreadImageListEntity>; an empty
        // list maps to an empty list.
        @Suppress("UNCHECKED_CAST")
        return (when (label) {
            0 -> {
                result.getOrThrow()
                val holder = receiver as SetCountryUseCase
                // Set first so that a suspended load resumes into branch 1 with the list as its
                // result.
                label = 1
                val images: Any? = holder.dao.loadImages(threadId, this)
                // Returning here skips the mapping; it runs later, on the resume.
                if (images === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                images
            }
            // On resume the list arrives inside result, or its failure is thrown.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        } as List<ThreadImageListEntity>).map { Converters.toImage(it) }
    }
}

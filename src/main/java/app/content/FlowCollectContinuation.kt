/*
 * Coroutine body that takes a Pair and forwards its two halves, with the scope of a ClickAction,
 * to a four-argument suspending function, then finishes with Unit. invoke builds a fresh instance
 * through create, so each call gets its own label and value, and then starts it. invokeSuspend is
 * a two-state machine: label 0 makes the call and label 1 handles the resume.
 */
package app.content

import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.util.AppUtils
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function4

class FlowCollectContinuation(
    val repository: Function4<Any?, Any?, Any?, Any?, Any?>,
    val user: ClickAction,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0
    var value: Any? = null

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        val c = FlowCollectContinuation(repository, user, completion)
        c.value = value
        return c
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Continuation<Any?>, p1) as FlowCollectContinuation).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                AppUtils.throwIfFailed(result)
                // value must be the Pair stored by create; anything else fails the cast.
                val pair = value as Pair<*, *>
                val anchors = pair.first
                val scope = user.scope
                // label is set before the call so that a later resume lands in branch 1 instead of
                // repeating the call.
                label = 1
                if (repository.invoke(
                        scope,
                        anchors,
                        pair.second,
                        this
                    ) === suspended
                ) return suspended
            }

            1 -> {
                AppUtils.throwIfFailed(result)
            }

            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}

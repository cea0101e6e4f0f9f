/*
 * Coroutine body that settles the owner's action to FocusState.Closed using the action's current
 * config value, then returns Unit. create ignores its value argument and copies only the owner, so
 * invoke always starts a fresh instance at label 0.
 */
package app.content

import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.model.CardStyler
import app.util.AppUtils
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function2

class SessionCloseContinuation(
    val owner: StateHolder,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> =
        SessionCloseContinuation(owner, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Continuation<Any?>, p1) as SessionCloseContinuation).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                AppUtils.throwIfFailed(result)
                // label moves to 1 before settle is called so that, if settle suspends, the resume
                // only checks the result and does not settle again.
                label = 1
                val action = owner.action
                if (CardStyler.settle(action, FocusState.Closed, action.config.value(), this) === suspended) return suspended
            }

            1 -> {
                AppUtils.throwIfFailed(result)
            }

            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}

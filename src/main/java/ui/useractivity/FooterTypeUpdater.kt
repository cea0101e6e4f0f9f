/*
 * Replaces the view model's state flow value with a new UserActivityListActionState holding the
 * footer type, as a coroutine body; create binds the same view model and footer type to a new
 * completion, and invoke runs that copy at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.useractivity

import app.banner2.ComponentFactory
import emptystate.CommentLoadState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that puts the given footer type into the view model's state.
 */
internal class FooterTypeUpdater(val viewModel: ComponentFactory,
                               val footerType: CommentLoadState, completion: Continuation<*>?) :
    SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FooterTypeUpdater(viewModel, footerType, completion)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as FooterTypeUpdater).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failure passed in on resume before the state is touched.
        result.throwOnFailure()
        val stateFlow = viewModel.stateFlow

        // retry until the state is replaced without a concurrent update in between
        do {
            // Read only so compareAndSet can detect a write in between; the new state does not
            // depend on it.
            val current = stateFlow.value
        } while (!stateFlow.compareAndSet(current,
                UserActivityListActionState(footerType)))

        return Unit
    }

}

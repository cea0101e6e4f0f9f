/*
 * Shows a popover snackbar and suspends until it is gone, without acting on how it ended. Like its
 * action counterpart, it is a hand-built suspend lambda. invoke copies it through create with the
 * given completion and runs invokeSuspend, whose index field decides whether this is the first run
 * or a resume after showSnackbar.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.common.bottomsheet

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.SnackbarVisuals
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class ObserveStateEffect(
    val controller: SnackbarHostState,
    val target: PopoverSnackbarVisual,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    var index: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ObserveStateEffect(controller, target, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as ObserveStateEffect).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (index) {
            0 -> {
                result.getOrThrow()
                // Advanced before the call so that a suspended showSnackbar resumes into branch 1.
                index = 1
                val showSnackbar: suspend (SnackbarVisuals) -> SnackbarResult = controller::showSnackbar
                val value = showSnackbar.startCoroutineUninterceptedOrReturn(target, this as Continuation<SnackbarResult>)
                // When showSnackbar completes at once, its result is ignored and the method falls
                // through to return Unit.
                if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            // The SnackbarResult is discarded; getOrThrow only rethrows a failure from
            // showSnackbar.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}

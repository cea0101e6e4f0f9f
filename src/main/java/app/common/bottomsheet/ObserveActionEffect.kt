/*
 * Shows a snackbar and, once it finishes, runs the event's action callback if the user tapped the
 * action. The class is a hand-built suspend lambda: invoke makes a fresh copy through create and
 * starts it. invokeSuspend is a two-state machine that resumes after
 * SnackbarHostState.showSnackbar completes. The file-level suppressions let it extend the
 * coroutine library's internal SuspendLambda.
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
import model.ActionSnackbarEvent
import model.SnackbarEvent

class ObserveActionEffect(
    val controller: SnackbarHostState,
    val target: MessageSnackbarVisual,
    val handler: SnackbarEvent,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Resume point: 0 before the snackbar is shown, 1 once showSnackbar has been started.
     */
    var index: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ObserveActionEffect(controller, target, handler, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as ObserveActionEffect).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val value: Any?
        when (index) {
            0 -> {
                result.getOrThrow()
                // Set before showSnackbar starts so that, if the call suspends, the later resume
                // with its result enters branch 1 instead of showing the snackbar again.
                index = 1
                val showSnackbar: suspend (SnackbarVisuals) -> SnackbarResult = controller::showSnackbar
                value = showSnackbar.startCoroutineUninterceptedOrReturn(target, this as Continuation<SnackbarResult>)
                if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            // Resumed case: result carries the SnackbarResult, or getOrThrow rethrows if
            // showSnackbar failed.
            1 -> value = result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Runs the snackbar's action callback when the user tapped its action.
        if (value as SnackbarResult == SnackbarResult.ActionPerformed) {
            (handler as ActionSnackbarEvent).snackbar.action?.onClick?.invoke()
        }
        return Unit
    }
}

/*
 * Coroutine body that turns GridStateReader(gridState, 15) into a flow with X.p_2.U and collects
 * it into DragStateCollector(gridState, 8). It finishes only when that collection returns. A label
 * state machine drives it: label 0 starts the collection, label 1 is a resume after suspension and
 * just returns Unit, and any other label throws. invoke makes a fresh instance through create and
 * starts it with a Unit result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.deal.post

import app.common.bottomsheet.DragStateCollector
import app.grid.GridStateReader
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class DragResetContinuation(
    @JvmField val gridState: H.D_2,
    completion: Continuation<*>
) : SuspendLambda(2, completion as Continuation<Any?>), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return DragResetContinuation(gridState, completion) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        return (create(scope, p2 as Continuation<*>) as DragResetContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(p0: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            p0.throwOnFailure()
        } else {
            p0.throwOnFailure()
            val gridState = this.gridState
            val flow = X.p_2.U(GridStateReader(gridState, 15))
            val collector = DragStateCollector(gridState, 8)
            // label is set to 1 before the collect call, so a resume after suspension takes the
            // state-1 branch instead of starting a second collection.
            label = 1
            if ((Flow<Any?>::collect as (Any?, Any?, Any?) -> Any?)(flow, collector, this) === coroutineSuspended) {
                return coroutineSuspended
            }
        }
        return Unit
    }
}

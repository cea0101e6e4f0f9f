package app.deal.post

import app.common.bottomsheet.DragStateCollector
import app.grid.GridStateReader
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Coroutine body that collects a flow derived from the grid state and passes each value to the
 * drag state collector.
 */
class DragResetContinuation(
    @JvmField val gridState: H.D_2,
    completion: Continuation<*>
) : Gf.j_2(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    override fun a(completion: Continuation<*>, value: Any?): Continuation<*> {
        return DragResetContinuation(gridState, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as bg.z_2
        return (a(p2 as Continuation<*>, scope) as DragResetContinuation).t(Unit)
    }

    /**
     * Label 0 starts the collection; label 1 resumes after a suspension. Any other label is an
     * illegal resume.
     */
    override fun t(p0: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            y0.c_2.G(p0)
        } else {
            y0.c_2.G(p0)
            val gridState = this.gridState
            val flow = X.p_2.U(GridStateReader(gridState, 15))
            val collector = DragStateCollector(gridState, 8)
            // The label is set before collecting, so a resume after suspension takes the label 1
            // path and finishes.
            label = 1
            if (flow.a(collector, this) === coroutineSuspended) {
                return coroutineSuspended
            }
        }
        return Unit
    }
}

package app.threaddetail

import com.pelnono.presentation.threaddetail.ThreadDetailViewModel2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import presentation.threadlist.SuspendBlock

/**
 * Collects [flow] into the receiving collector, with a flag that marks
 * whether the first element is still to come.
 */
fun threadDetailFlowCollector(
    flow: Flow<*>,
    summaryHandler: ThreadDetailViewModel2,
): suspend FlowCollector<Any?>.() -> Unit = {
    val isFirstIteration = Ref.BooleanRef()
    isFirstIteration.element = true
    flow.collect(SuspendBlock(this, isFirstIteration, summaryHandler, 1))
}

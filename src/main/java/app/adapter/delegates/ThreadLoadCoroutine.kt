/*
 * A suspending block that loads thread detail state. It combines a flow built from the source's
 * live data with the view model's uiState through MergeThreadDetailCoroutine, ties the result to
 * the lifecycle owner's RESUMED state, and collects it into a SwitchingFlowCollector that holds
 * the use cases and resultRef.
 */
package app.adapter.delegates

import app.threaddetail.MergeThreadDetailCoroutine
import app.home.LiveStateOwner
import app.flow.dispatch.SwitchingFlowCollector
import app.usecases.ThreadUseCases
import app.userprofile.LoyaltyViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged

class ThreadLoadCoroutine(
    private val presenter: ThreadUseCases,
    private val resultRef: Ref.ObjectRef<Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val useCases = presenter
        val states = androidx.lifecycle.o0_2.a((useCases.source as LiveStateOwner).liveData)
        val detailState = (useCases.viewModel as LoyaltyViewModel).uiState
        val merge = MergeThreadDetailCoroutine(3, 3, null)
        // conflate keeps only the newest combined value when the collector is slow, and
        // distinctUntilChanged drops values equal to the one before.
        val flow = combine(states, detailState, merge).conflate().distinctUntilChanged()
        val lifecycleFlow = androidx.lifecycle.q_2(
            (useCases.lifecycleOwner as androidx.lifecycle.H_2).S(),
            androidx.lifecycle.A_2.RESUMED,
            flow,
            null
        )
        // callbackFlow's default buffer suspends a slow collector's producer instead of dropping
        // values.
        val flowOn = callbackFlow(lifecycleFlow)
        // Suspends until the flow completes or the calling scope is cancelled.
        flowOn.collect(SwitchingFlowCollector(21, useCases, resultRef))
    }
}

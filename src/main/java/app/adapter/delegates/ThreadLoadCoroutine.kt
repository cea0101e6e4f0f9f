package app.adapter.delegates

import app.threaddetail.MergeThreadDetailCoroutine
import app.home.LiveStateOwner
import app.flow.dispatch.SwitchingFlowCollector
import app.usecases.ThreadUseCases
import app.userprofile.LoyaltyViewModel

class ThreadLoadCoroutine(
    private val presenter: ThreadUseCases,
    private val resultRef: kotlin.jvm.internal.t_2
) : suspend (bg.z_2) -> Unit {

    override suspend fun invoke(scope: bg.z_2) {
        val useCases = presenter
        val states = androidx.lifecycle.o0_2.a((useCases.source as LiveStateOwner).liveData)
        val detailState = (useCases.viewModel as LoyaltyViewModel).uiState
        // The merge step combines the latest live state with the view model's UI state.
        val merge = MergeThreadDetailCoroutine(3, 3, null)
        val flow = eg.U_2.j(eg.U_2.e(eg.J_2(states, detailState, merge, 0), -1, 2))
        // The merged flow is collected only while the lifecycle is at least RESUMED and stops
        // below it.
        val lifecycleFlow = androidx.lifecycle.q_2(
            (useCases.lifecycleOwner as androidx.lifecycle.H_2).S(),
            androidx.lifecycle.A_2.RESUMED,
            flow,
            null
        )
        // Capacity -2 with SUSPEND makes a slow collector suspend the producer instead of dropping
        // values.
        val flowOn = eg.c_2(lifecycleFlow, Ef.k_2.a, -2, dg.a_2.SUSPEND)
        flowOn.a(SwitchingFlowCollector(21, useCases, resultRef))
    }
}

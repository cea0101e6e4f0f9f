/*
 * Applies loaded choices by branch. When fromCache is false, it starts an update and posts
 * ThreadPreviewType. Otherwise it applies the choices and posts RecentActivityTooltipModel or
 * BuildType, depending on enabled.
 */
package app.consent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun loadChoicesCoroutine(
    viewModel: UserZalleTorViewModel,
    fromCache: Boolean,
    choices: Map<*, *>,
    enabled: Boolean,
) {
    val pendingEvents = viewModel.pendingEvents
    if (!fromCache) {
        val useCase = viewModel.updateChoicesUseCase
        @Suppress("UNCHECKED_CAST")
        useCase.externalScope.launch(block = GdprVisitSuspend(useCase, null) as suspend CoroutineScope.() -> Unit)
        pendingEvents.postValue(ThreadPreviewType)
    } else {
        viewModel.saveChoicesUseCase.applyConsent(choices)
        pendingEvents.postValue(if (enabled) RecentActivityTooltipModel else BuildType)
    }
}

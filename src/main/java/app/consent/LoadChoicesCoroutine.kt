package app.consent

import kotlinx.coroutines.launch

/**
 * fromCache carries whether the user has already consented; when false, a visit is recorded and no
 * choices are saved.
 */
suspend fun loadChoicesCoroutine(
    viewModel: UserZalleTorViewModel,
    fromCache: Boolean,
    choices: Map<*, *>,
    enabled: Boolean,
) {
    val pendingEvents = viewModel.pendingEvents
    if (!fromCache) {
        val useCase = viewModel.updateChoicesUseCase
        // Launched in the external scope so the visit record is not cancelled when the view model
        // is cleared.
        useCase.externalScope.launch { gdprVisitSuspend(useCase) }
        pendingEvents.l(ThreadPreviewType)
    } else {
        viewModel.saveChoicesUseCase.save(choices)
        // With consent already given, the event depends on whether the notification prompt should
        // show.
        pendingEvents.l(if (enabled) RecentActivityTooltipModel else BuildType)
    }
}

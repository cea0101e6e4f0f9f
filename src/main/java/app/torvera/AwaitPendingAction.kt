/*
 * Suspends until resetTorveRaOnboardingIfNeeded has handled a Unit input.
 */
package app.torvera

private suspend fun TorveRaViewModel.awaitPendingAction() {
    resetTorveRaOnboardingIfNeeded.handle(Unit)
}

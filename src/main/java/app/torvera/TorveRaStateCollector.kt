package app.torvera

class TorveRaStateCollector(
    private val viewModel: TorveRaViewModel,
) {
    /**
     * Suspends until the state flow accepts the emission.
     */
    suspend operator fun invoke(state: ScreenState) {
        viewModel.uiState.emit(state)
    }
}

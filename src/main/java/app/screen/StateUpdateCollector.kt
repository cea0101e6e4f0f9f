/*
 * Emits each section state it is given into the view model's shared state flow.
 */
package app.screen

class StateUpdateCollector(
    private val viewModel: UserActionListViewModel,
) {
    suspend operator fun invoke(state: SectionState) {
        viewModel.userActionsStateFlow.emit(state)
    }
}

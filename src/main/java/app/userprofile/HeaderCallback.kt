package app.userprofile

// Index 0 dismisses the dialog of the current screen state; any other index refreshes.
class HeaderCallback(private val viewModel: LoyaltyViewModel, private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            // Replaces the state with a copy that has the dialog dismissed; this reads the current
            // value once.
            0 -> viewModel.mutableState.value = viewModel.state.value.dismissDialog()
            else -> viewModel.refresh()
        }
    }
}

package app.fragment

import app.threaddetail.LoadedThreadDetail

/**
 * The loaded state's item to display, once [shown] (the list's rows for [state]) is on screen, as the first commit's
 * view-state observer goes to it (SwitchRunnable kind 2): its row below the app bar, the bar collapsed; then the state
 * forgets it, so the list goes there once.
 */
internal fun ThreadDetailFragment.showItemToDisplay(state: LoadedThreadDetail, shown: List<Any>) {
    val item = state.itemToDisplay ?: return
    if (view == null) return
    val position = shown.indexOf(state.items[item.position])
    if (position >= 0) scrollToOffset(position, ThreadDetailFragment.getActionBarSizePx(this), false, false)
    val current = viewModel.mutableViewState.value as? LoadedThreadDetail
    if (current?.itemToDisplay == item) viewModel.mutableViewState.value = current.copy(itemToDisplay = null)
}

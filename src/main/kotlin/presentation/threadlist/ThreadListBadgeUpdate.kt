package presentation.threadlist

import app.common.navigation.BadgeAction

/**
 * Each list state the fragment observes sets the badge: shown once the list is loaded, hidden while it
 * loads or fails (as ThreadListFragment2's onResume does for a loaded list).
 */
internal fun ThreadListFragment2.update(state: ThreadViewState) {
    viewModel3.setAction(if (state is ThreadListLoaded) BadgeAction.SHOW else BadgeAction.HIDE)
}

package filters

/**
 * The filter of a thread list's threads as its reducer hands it back to the view model
 * (ThreadListViewModel.threadFilter), passed again with each reduce. [Empty] (no filter) is the only
 * one the app makes.
 */
sealed class ThreadFilter {
    object Empty : ThreadFilter()
}

package presentation.threadlist

/** The list starts loading: the pull-to-refresh spinner shows. */
object ThreadEventLoadingOn : ThreadEvent()

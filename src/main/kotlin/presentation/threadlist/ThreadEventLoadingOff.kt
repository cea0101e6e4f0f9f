package presentation.threadlist

/** The list has loaded: the pull-to-refresh spinner hides. */
object ThreadEventLoadingOff : ThreadEvent()

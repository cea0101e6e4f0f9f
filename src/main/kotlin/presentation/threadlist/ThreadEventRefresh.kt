package presentation.threadlist

/** The list was refreshed: the screen restores its scroll position. */
object ThreadEventRefresh : ThreadEvent()

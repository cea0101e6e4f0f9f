package presentation.threadlist

/** Open the submission form for a new discussion. */
object ThreadEventDiscussion : ThreadEvent()

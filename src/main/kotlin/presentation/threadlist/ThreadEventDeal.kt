package presentation.threadlist

/** Open the submission form for a new deal. */
object ThreadEventDeal : ThreadEvent()

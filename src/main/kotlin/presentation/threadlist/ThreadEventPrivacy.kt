package presentation.threadlist

/** Open the privacy settings. */
object ThreadEventPrivacy : ThreadEvent()

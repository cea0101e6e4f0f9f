package presentation.threadlist

/** Open the keyword alerts screen. */
object ThreadEventKeywords : ThreadEvent()

package presentation.threadlist

import com.pelnono.presentation.thread.ThreadType

/** What the home screen's "add thread" entry leads to, posted through [ThreadViewModel]. */
sealed class ThreadCreationEvent

/** The user may post: the post-thread sheet opens directly. */
data object AuthenticatedThreadCreation : ThreadCreationEvent()

/** The kind of thread picked in the sheet; creating one of [threadType] starts. */
data class StartThreadCreation(val threadType: ThreadType) : ThreadCreationEvent()

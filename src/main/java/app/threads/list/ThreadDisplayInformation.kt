package app.threads.list

import app.common.user.RegularThread as CommentFilter

/**
 * Wraps a single thread as display information.
 */
data class ThreadDisplayInformation(val thread: CommentFilter) : SuggestionDisplayInformation()

package app.threads.list

import app.thread.util.ActionTypeMapper
import app.thread2.CommentFilter

/**
 * Wraps a single thread as display information.
 */
data class ThreadDisplayInformation(val thread: CommentFilter) : ActionTypeMapper()

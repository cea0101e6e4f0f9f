package app.adapter.delegates

/** The thread has no content to comment on: the comment input is hidden. */
object ThreadEmptyState : ThreadState()

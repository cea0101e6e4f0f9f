package app.paging2

/**
 * The comment use cases' chain over a task ([CommentRepliesLoader] and its siblings in app.comment2):
 * [then] goes on with the result of a check (a Success holding true or not) once the task succeeded;
 * a failure passes through as it is.
 */
inline fun AbstractTask.then(next: (Boolean) -> AbstractTask): AbstractTask = when (this) {
    is Success -> next(value == true)
    is Failure -> this
}

/**
 * Lets a failed task's error run its clean-up (e.g. dropping the local copy of a thread or comment the
 * server no longer has); the task itself, failed or not, is handed back unchanged.
 */
inline fun AbstractTask.recBind(cleanUp: (Any?) -> Any?): AbstractTask {
    if (this is Failure) cleanUp(value)
    return this
}

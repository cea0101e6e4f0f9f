package app.common.user

import app.code.ThreadType
import app.model.ThreadStatus

/**
 * The domain full thread the thread repository hands out after a fetch, post or edition load
 * (ThreadRepositoryImpl's toThreadFull): the thread's id and its type, which callers check against
 * the type they asked for (ThreadStatusTask reads `threadType.id`).
 */
data class PepperThread(
    override val id: Long,
    val threadType: ThreadType,
    /** Activated, or moderated (waits for review); null when the source did not say. */
    val status: ThreadStatus? = null,
) : Comment {
    override val type: ThreadType
        get() = threadType
}

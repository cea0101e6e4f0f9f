package app.forum

/** Which thread update to delete: the thread and the update's id (ThreadUpdateCoroutine builds it, DeleteThreadUpdateUseCase takes it). */
data class ThreadUpdateKey(val threadId: Long, val updateId: Long)

package app.mapper

import app.code.ThreadType
import app.model.ThreadStatus
import app.common.user.PepperThread
import app.common.user.ThreadFullData
import app.model2.LoadedThreadDetail

/** A fetched full thread (ThreadFullApiRepresentation.toData) as the domain full thread. */
fun toThreadFull(thread: ThreadFullData): PepperThread =
    PepperThread(id = thread.id, threadType = thread.type, status = thread.status)

/**
 * The thread detail read back from the database after a save (DataSourceRepository.loadThread:
 * a [LoadedThreadDetail]) as the domain full thread: the threads row's id and type id.
 */
fun toThreadFull(stored: Any): PepperThread {
    val row = (stored as LoadedThreadDetail).thread.threadEntity
    return PepperThread(id = row.id, threadType = ThreadType.toData(row.typeId), status = ThreadStatus.entries.firstOrNull { it.value == row.status })
}

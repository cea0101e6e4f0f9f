package app.storage

import app.paging2.AbstractTask
import safecall.runSafely

/**
 * Runs a store task (one read or write of a local store, e.g. ThreadRepositoryImpl's
 * SaveThreadTask on the thread store) against [store]: the task's value as a Success, or a Failure
 * with a DefaultError when it throws (cancellation goes on as cancellation).
 */
suspend fun <S, R> runOnStore(task: suspend (S) -> R, store: S): AbstractTask =
    store.runSafely { task(this) }

/** A read task against [store] (e.g. LoadUserListTask on the user store); see [runOnStore]. */
suspend fun <S, R> queryStore(task: suspend (S) -> R, store: S): AbstractTask =
    runOnStore(task, store)

package app.flow2

import app.paging2.AbstractTask
import app.paging2.Failure
import kotlinx.coroutines.CoroutineScope

/**
 * Two remote calls in a row, as one block for coroutineScope: runs [action], then [postProcess]
 * with its result, and gives [remoteCallMerger]'s merge of both results. A failed [action] ends
 * the block with its failure (postProcess does not run).
 */
fun ThreadSyncFlow(
    action: suspend () -> AbstractTask,
    postProcess: suspend (AbstractTask) -> AbstractTask,
    remoteCallMerger: (AbstractTask, AbstractTask) -> AbstractTask,
): suspend CoroutineScope.() -> AbstractTask = {
    val first = action()
    if (first is Failure) first else remoteCallMerger(first, postProcess(first))
}

/*
 * A suspending function object that stores a fetched ThreadList page on the Default dispatcher. It
 * runs a CriteriaSyncJob carrying its criteria, sort direction and page index.
 */
package app.gallery3

import app.storage.runOnStore
import app.database.CriteriaSyncJob
import app.model.SortDirection
import app.paging2.AbstractTask
import app.threads.list.ThreadList
import exploration.Criteria2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ThreadPageLoadLambda(
  private val repository: ThreadRepository,
  private val thread: Criteria2,
  private val filter: SortDirection,
  private val pageIndex: Int) : suspend (ThreadList) -> AbstractTask {
  
  override suspend fun invoke(threadList: ThreadList): AbstractTask {
    // Passes true here; ThreadRepository.fetchThread passes false with null direction and page.
    return withContext(Dispatchers.Default) { runOnStore(
      CriteriaSyncJob(threadList, thread, true, filter, pageIndex),
      repository.threadLocalDataStore
    ) }
  }
}

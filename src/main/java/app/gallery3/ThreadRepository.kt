/*
 * Fetches a page of threads for the given criteria and writes it to the local store. fetchThread
 * first loads a stored definition for the criteria. It passes that definition to the remote list
 * fetch as a nullable string. It then runs a CriteriaSyncJob on the Default dispatcher to save the
 * page. Each step runs only after the previous one succeeds. The first Failure in the chain is
 * returned as is.
 */
package app.gallery3

import app.storage.runOnStore
import app.database.CriteriaSyncJob
import app.database.DataSourceRepository
import app.database.LoadExplorationDefinition
import app.account.session.AnalyticsHolder
import app.account.session.AnonymousUserPreferencesLocalDataStore
import app.flow2.CoroutineDispatcherProvider
import app.network.api.fetchThreadList
import app.loading.KeywordRepository
import app.model.PagingParametersOld
import app.network.api.ThreadRemoteDataStoreImpl
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import exploration.Criteria2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.threads.list.ThreadList

class ThreadRepository(
  val threadRemoteDataStore: ThreadRemoteDataStoreImpl,
  val threadLocalDataStore: DataSourceRepository,
  val threadListPreferencesLocalDataStore: AnalyticsHolder,
  val anonymousUserPreferencesLocalDataStore: AnonymousUserPreferencesLocalDataStore,
  val coroutineDispatcherProvider: CoroutineDispatcherProvider) : KeywordRepository {
  
  suspend fun fetchThread(
    thread: Criteria2,
    paging: PagingParametersOld): AbstractTask {
    val filter = runOnStore(LoadExplorationDefinition(thread), threadLocalDataStore)
    return when (filter) {
      is Success -> {
        val resultWithPage = threadRemoteDataStore.fetchThreadList(
          thread,
          filter.value as String?,
          paging
        )
        when (resultWithPage) {
          is Success -> {
            val count = withContext(Dispatchers.Default) { runOnStore(
              CriteriaSyncJob(resultWithPage.value as ThreadList, thread, false, null, null),
              threadLocalDataStore
            ) }
            // The job's value is compared to zero: a value of 0 gives Success(true), and a value
            // of 3 gives Success(false).
            when (count) {
              is Success -> Success(count.value == 0)
              is Failure -> count
            }
          }
          is Failure -> resultWithPage
        }
      }
      is Failure -> filter
    }
  }
}
